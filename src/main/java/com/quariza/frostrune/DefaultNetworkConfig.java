package com.quariza.frostrune;

public final class DefaultNetworkConfig implements DownloadTaskInfo
{
	private String url, label, tag, extra, header, footer, source, target, state, error;
	private Object payload;
	private boolean visible, enabled, resumable, cancelable;

    public DefaultNetworkConfig()
    {
    }

    @Override
    public final String getName()
    {
        return this.url;
    }
    
    @Override
    public final String getFilePath()
    {
        return null;
    }

    @Override
    public final String getMimeType()
    {
        return null;
    }

    @Override
    public final String getTitle()
    {
        return null;
    }

    @Override
    public final String getDescription()
    {
        return null;
    }

    @Override
    public final String getIconName()
    {
        return null;
    }

    @Override
    public final String getPackageName()
    {
        return null;
    }
	
    @Override
    public final String getSummary()
    {
        return null;
    }

    @Override
    public final String getCategory()
    {
        return null;
    }

    @Override
    public final String getAuthor()
    {
        return null;
    }
	
    @Override
    public final String getVersion()
    {
        return null;
    }
	
    @Override
    public final int getPriority()
    {
        return 0;
    }
	
    @Override
    public final String getLabel()
    {
        return this.label;
    }

    @Override
    public final String getTag()
    {
        return this.tag;
    }

    @Override
    public final String getExtra()
    {
        return this.extra;
    }

    @Override
    public final String getHeader()
    {
        return this.header;
    }
	
    @Override
    public final String getFooter()
    {
        return this.footer;
    }
	
    @Override
    public final String getSource()
    {
        return this.source;
    }

    @Override
    public final String getTarget()
    {
        return this.target;
    }

    @Override
    public final String getState()
    {
        return this.state;
    }

    @Override
    public final String getError()
    {
        return this.error;
    }

    @Override
    public final boolean isVisible()
    {
        return this.visible;
    }

    @Override
    public final boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public final boolean isResumable()
    {
        return this.resumable;
    }

    @Override
    public final boolean isCancelable()
    {
        return this.cancelable;
    }

    @Override
    public final Object getPayload()
    {
        return this.payload;
    }
}
