package com.android.sdk.opensdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quariza.frostrune.AdData;
import com.quariza.frostrune.DebugLog;
import com.quariza.frostrune.SharedRegistry;
import com.quariza.frostrune.StringDecoder2;
import com.quariza.frostrune.TreeNode;

import java.util.ArrayList;
import java.util.List;

/** description：dislike的listView */
public class TTDislikeListView extends ListView {

  private OnItemClickListener itemClickListener;

  private OnItemClickListener internalItemClickListener =
      new OnItemClickListener() {
        @Override
        public final void onItemClick(
            AdapterView<?> parent, View view, int position, long id) {
          if (getAdapter() == null
              || getAdapter().getItem(position) == null
              || !(getAdapter().getItem(position) instanceof TreeNode)) {
            throw new IllegalArgumentException(
                StringDecoder2.decode(
                    "",
                    ""));
          }

          TreeNode treeNode = (TreeNode) getAdapter().getItem(position);

          if (!treeNode.hasChildren()) {
            List<TreeNode> selectedOptions = new ArrayList<>();
            selectedOptions.add(treeNode);

            AdData adData = materialMeta;
            SharedRegistry.getInstance().store.report(adData, selectedOptions);
            if (DebugLog.isLogging()) {
              StringDecoder2.decode("", "");
              DebugLog.logWarn(
                  StringDecoder2.decode("", "")
                      + adData.adKey);
            }
          }

          try {
            if (itemClickListener != null) {
              itemClickListener.onItemClick(parent, view, position, id);
            }
          } catch (Throwable throwable) {
            // ignore
          }
        }
      };

  private AdData materialMeta;

  public TTDislikeListView(Context context) {
    super(context);
    init();
  }

  public TTDislikeListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TTDislikeListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    super.setOnItemClickListener(internalItemClickListener);
  }

  public void setMaterialMeta(AdData meta) {
    this.materialMeta = meta;
  }

  @Override
  public void setOnItemClickListener(OnItemClickListener listener) {
    itemClickListener = listener;
  }
}
