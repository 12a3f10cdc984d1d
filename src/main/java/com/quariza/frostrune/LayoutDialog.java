package com.quariza.frostrune;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.sdk.opensdk.dislike.TTDislikeListView;

public abstract class LayoutDialog extends Dialog
{
	private View contentView;
    private AdData materialMeta;
	
	public LayoutDialog(Context context, int themeResId)
	{
		super(context, themeResId);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        if (contentView == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        ViewGroup.LayoutParams layoutParams = createLayoutParams();
        setContentView(contentView, layoutParams);
		
        bindMaterialMeta();
	}
	
	public abstract int getLayoutId();
	
	public abstract int[] getDislikeViewIds();
	
	public abstract ViewGroup.LayoutParams createLayoutParams();
	
	public final void setMaterialMeta(AdData data)
	{
		this.materialMeta = data;
		bindMaterialMeta();
	}
	
	private void bindMaterialMeta()
	{
		if (materialMeta == null)
		{
			return;
		}
		if (contentView == null)
		{
			return;
		}
		int[] viewIds = getDislikeViewIds();
		for (int i = 0; i < 2; i++)
		{
			int viewId = viewIds[i];
			View view = contentView.findViewById(viewId);
			if (view == null)
			{
				throw new IllegalArgumentException(StringDecoder.decode("", ""));
			}
			if (!(view instanceof TTDislikeListView))
			{
				throw new IllegalArgumentException(StringDecoder.decode("", ""));
			}
			((TTDislikeListView) view).setMaterialMeta(materialMeta);
		}
	}
	
}
