package com.quariza.frostrune;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

public final class ReportingAdView extends AdTracker {
    public ReportingAdView(Context context, ViewGroup viewGroup, AdData adData) {
        super(context, viewGroup, adData);
    }

    @Override
    protected final void onImpression() {
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put(StringDecoder2.decode("", ""), AppHelper.getDownloadStatus(this, this.sourceId));
        AnalyticsReporter.sendTimedEvent(this.contextRef.get(), this.adData, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), this.slotTag, 100, baseParams);
    }

    @Override
    protected final void onSizeChanged(int width, int height) {
        if (this.adData != null) {
            boolean detailed = shouldIncludeDetails();
            String eventName = StringDecoder2.decode(detailed ? "" : "", "");
            Map<String, Object> sizeParams = AppHelper.buildSizeMap(this.adData, width, height, getNetworkConfig());
            sizeParams.put(StringDecoder2.decode("", ""), AppHelper.getDownloadStatus(this, this.sourceId));
            // the detailed event also carries duration, source and creative
            if (detailed) {
                sizeParams.put(StringDecoder2.decode("", ""), getDuration());
                sizeParams.put(StringDecoder2.decode("", ""), getSourceId());
                sizeParams.put(StringDecoder2.decode("", ""), getCreativeId());
            }
            AnalyticsReporter.sendMappedEvent(this.contextRef.get(), this.adData, StringDecoder2.decode("", ""), eventName, sizeParams);
        }
    }

    @Override
    protected final void onClicked() {
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put(StringDecoder2.decode("", ""), AppHelper.getDownloadStatus(this, this.sourceId));
        AnalyticsReporter.sendTimedEvent(this.contextRef.get(), this.adData, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), getDuration(), getSourceId(), baseParams);
    }

    @Override
    protected final void onClosed() {
        Map<String, Object> baseParams = getBaseParams();
        baseParams.put(StringDecoder2.decode("", ""), AppHelper.getDownloadStatus(this, this.sourceId));
        AnalyticsReporter.sendTimedEvent(this.contextRef.get(), this.adData, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), this.payloadInfo, getSourceId(), baseParams);
    }

    @Override
    protected final void onLoaded() {
        Map<String, Object> extraParams = getExtraParams();
        extraParams.put(StringDecoder2.decode("", ""), AppHelper.getDownloadStatus(this, this.sourceId));
        AnalyticsReporter.sendMappedEvent(this.contextRef.get(), this.adData, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), extraParams);
    }

    @Override
    protected final void onFailed() {
        Map<String, Object> extraParams = getExtraParams();
        extraParams.put(StringDecoder2.decode("", ""), AppHelper.getDownloadStatus(this, this.sourceId));
        AnalyticsReporter.sendMappedEvent(this.contextRef.get(), this.adData, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), extraParams);
    }
}
