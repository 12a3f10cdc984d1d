/*
 * Shows a bottom-anchored dialog that lets the user pick an entry from a two-level tree of
 * TreeNode choices. The main list shows data.nodes. Picking a node with children loads those
 * children into the second list and swaps it in for the main list, while picking a leaf reports it
 * and dismisses. bindMaterialMeta puts the dialog back at the first level, both on every show and
 * from the back control. Each event is forwarded to the optional Callback: show, dismiss,
 * selection and cancel.
 */
package com.quariza.frostrune;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sdk.opensdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

public final class DislikeDialog extends LayoutDialog {
    /**
     * Receiver of the dialog's events; every call site checks the callback field for null first,
     * so the dialog works without one.
     */
    public interface Callback {
        void onShown();

        void onItemSelected(int index, TreeNode node);

        void onDismissed();

        void onCancelClicked();
    }

    /**
     * Optional listener; each notification is skipped while this is null.
     */
    Callback callback;
    /**
     * Source of the first-level nodes; onCreate reads data.nodes, so data must be non-null by
     * then.
     */
    public AdData data;
    /**
     * Visible only while the second level is open; bindMaterialMeta hides it again.
     */
    RelativeLayout feedbackLayout;
    public DislikeAdapter mainAdapter;
    TTDislikeListView mainList;
    /**
     * Starts with its own empty list, is refilled in place when a parent node is picked, and is
     * emptied by bindMaterialMeta.
     */
    DislikeAdapter secondAdapter;
    TTDislikeListView secondList;

    /**
     * The dialog style id is looked up by resource name; data is only stored here and first used
     * in onCreate.
     */
    public DislikeDialog(Context context, AdData data) {
        super(context, ResourceLookup.getStyleId(context, StringDecoder2.decode("", "")));
        this.data = data;
    }

    /**
     * Resets to the first level: feedback hidden, main list shown, second list emptied and hidden.
     * Each view is null-checked, so the reset does nothing harmful before onCreate has assigned
     * them.
     */
    final void bindMaterialMeta() {
        if (feedbackLayout != null) {
            feedbackLayout.setVisibility(View.GONE);
        }
        if (mainList != null) {
            mainList.setVisibility(View.VISIBLE);
        }
        if (secondAdapter != null) {
            secondAdapter.clearItems();
        }
        if (secondList != null) {
            secondList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside or pressing back cancels the dialog, which dismisses it and so still
        // reaches onDismissed through the dismiss listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            // With bottom gravity, lp.y is an offset up from the bottom edge, so the dialog sits
            // 50 pixels above it.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = 50;
            window.setAttributes(lp);
        }
        getContext();
        feedbackLayout = (RelativeLayout) findViewById(ResourceLookup.findResourceIdSecondary(getContext(), StringDecoder2.decode("", "")));
        // This view acts as a back control: it returns to the first level and reports
        // onCancelClicked but leaves the dialog open.
        findViewById(ResourceLookup.findResourceIdSecondary(getContext(), StringDecoder2.decode("", "")))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        bindMaterialMeta();
                        if (callback != null) {
                            callback.onCancelClicked();
                        }
                    }
                });
        mainList = (TTDislikeListView) findViewById(ResourceLookup.findResourceIdSecondary(getContext(), StringDecoder2.decode("", "")));
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A failing lookup or cast lands in the catch block and falls through to the
                    // leaf path below.
                    TreeNode tree = (TreeNode) parent.getAdapter().getItem(position);
                    // A parent node opens the second level with its children and reports the
                    // selection.
                    if (tree.hasChildren()) {
                        if (tree != null) {
                            if (secondAdapter != null) {
                                secondAdapter.setItems(tree.children);
                            }
                            if (feedbackLayout != null) {
                                feedbackLayout.setVisibility(View.VISIBLE);
                            }
                            if (mainList != null) {
                                mainList.setVisibility(View.GONE);
                            }
                            if (secondList != null) {
                                secondList.setVisibility(View.VISIBLE);
                            }
                        }
                        if (callback != null) {
                            callback.onItemSelected(position, tree);
                        }
                        // Returning here skips dismiss(), so the dialog stays open for the
                        // second-level choice.
                        return;
                    }
                } catch (Throwable ignored) {
                }
                // Leaf path, also reached after an exception: it reports the node at the same
                // index of data.nodes, the list mainAdapter shows. For example, tapping leaf row 2
                // reports data.nodes.get(2), then the dialog always closes.
                if (callback != null) {
                    try {
                        callback.onItemSelected(position, data.nodes.get(position));
                    } catch (Throwable ignored) {
                    }
                }
                dismiss();
            }
        });
        secondList = (TTDislikeListView) findViewById(ResourceLookup.findResourceIdSecondary(getContext(), StringDecoder2.decode("", "")));
        // A second-level pick always ends the dialog, even when there is no callback or the lookup
        // throws.
        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    try {
                        TreeNode tree = (TreeNode) parent.getAdapter().getItem(position);
                        callback.onItemSelected(position, tree);
                    } catch (Throwable ignored) {
                    }
                }
                dismiss();
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialog) {
                if (callback != null) {
                    callback.onShown();
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
        // The adapter keeps a reference to data.nodes rather than a copy, which is why the leaf
        // path can index data.nodes by position.
        mainAdapter = new DislikeAdapter(getLayoutInflater(), data.nodes);
        mainList.setAdapter(mainAdapter);
        // The second adapter needs its own mutable list because setItems and clearItems change it
        // in place; highlightFirst is off so its first row keeps the normal background.
        secondAdapter = new DislikeAdapter(getLayoutInflater(), new ArrayList<TreeNode>());
        DislikeAdapter dislikeAdapter = secondAdapter;
        dislikeAdapter.highlightFirst = false;
        secondList.setAdapter(dislikeAdapter);
        setMaterialMeta(data);
    }

    @Override
    public final void show() {
        super.show();
        bindMaterialMeta();
    }

    @Override
    public final int getLayoutId() {
        return ResourceLookup.findResourceId(getContext(), StringDecoder2.decode("", ""));
    }

    @Override
    public final int[] getDislikeViewIds() {
        // Both ids are resolved by resource name on each call.
        return new int[]{ResourceLookup.findResourceIdSecondary(getContext(), StringDecoder2.decode("", "")), ResourceLookup.findResourceIdSecondary(getContext(), StringDecoder2.decode("", ""))};
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        // Width is the screen width minus 120 pixels, for example 1080 gives 960; -2 is
        // WRAP_CONTENT for the height.
        return new ViewGroup.LayoutParams(ViewUtils.getScreenWidth(getContext()) - 120, -2);
    }

    /**
     * Shows TreeNode rows with a title, a background chosen by position, and an icon only for
     * nodes with children. It keeps the list it was given and changes that list in place.
     */
    public static final class DislikeAdapter extends BaseAdapter {
        /**
         * When true, row 0 gets its own background, applied after the per-position one.
         */
        boolean highlightFirst = true;
        private final LayoutInflater inflater;
        private final List<TreeNode> items;

        static final class ViewHolder {
            ImageView icon;
            TextView title;

            private ViewHolder() {
            }
        }

        DislikeAdapter(LayoutInflater inflater, List<TreeNode> items) {
            this.items = items;
            this.inflater = inflater;
        }

        @Override
        public final int getCount() {
            List<TreeNode> list = items;
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position serves as the id, so ids follow row order rather than the node.
            return (long) position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder vh;
            // A new row is inflated once and its child views are cached in the tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                vh = new ViewHolder();
                view = inflater.inflate(ResourceLookup.findResourceId(inflater.getContext(), StringDecoder2.decode("", "")), parent, false);
                vh.title = (TextView) view.findViewById(ResourceLookup.findResourceIdSecondary(inflater.getContext(), StringDecoder2.decode("", "")));
                vh.icon = (ImageView) view.findViewById(ResourceLookup.findResourceIdSecondary(inflater.getContext(), StringDecoder2.decode("", "")));
                view.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            TreeNode tree = items.get(position);
            // The title text comes from the node's url field.
            vh.title.setText(tree.url);
            TextView textView;
            Context context;
            String str;
            // The title's background drawable is looked up by a name chosen per branch, with the
            // last row (position size - 1) taking the second branch.
            if (position != items.size() - 1) {
                textView = vh.title;
                context = inflater.getContext();
                str = "";
            } else {
                textView = vh.title;
                context = inflater.getContext();
                str = "";
            }
            textView.setBackgroundResource(ResourceLookup.getDrawableId(context, StringDecoder2.decode(str, "")));
            // This runs after the per-position background and replaces it. In a one-row list, row
            // 0 is also the last row and ends with this background when highlightFirst is set.
            if (highlightFirst && position == 0) {
                vh.title.setBackgroundResource(ResourceLookup.getDrawableId(inflater.getContext(), StringDecoder2.decode("", "")));
            }
            // Visibility is set both ways because a recycled row may still show the icon from an
            // earlier node.
            if (tree.hasChildren()) {
                vh.icon.setVisibility(View.VISIBLE);
            } else {
                vh.icon.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Empties the adapter's own list; for mainAdapter that list is data.nodes itself.
         */
        public final void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

        /**
         * Null or empty input leaves the current rows as they are. Otherwise the elements are
         * copied into the adapter's list, so later changes to the source list are not seen.
         */
        public final void setItems(List<TreeNode> list) {
            if (list != null && !list.isEmpty()) {
                items.clear();
                items.addAll(list);
                notifyDataSetChanged();
            }
        }
    }
}
