package com.android.sdk.opensdk.config;

import android.net.Uri;
import android.text.TextUtils;

import com.quariza.frostrune.NetworkUtils;
import com.quariza.frostrune.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class LinkConfig {

    public final LinkEndpoint endpoint;

    public final List<LinkParam> params;

    public final LinkSpec spec;

    public LinkConfig(LinkEndpoint endpoint, List<LinkParam> params, LinkSpec spec) {
        this.endpoint = endpoint;
        this.params = params;
        this.spec = spec;
    }

    public static String buildUrl(String deeplinkPath, String query, List<String> path) {
        StringBuilder sb = new StringBuilder(512);

        // Drop trailing path entries until the result fits into 3072 characters
        String url = null;
        do {
            if (url != null) {
                if (path.size() == 1) {
                    return null;
                } else {
                    path.remove(path.size() - 1);
                }
            }
            url = buildUrl(sb, deeplinkPath, query, path);
        } while (url.length() > 3072);
        return url;
    }

    private static String buildUrl(StringBuilder sb, String deeplinkPath, String query, List<String> path) {
        sb.delete(0, sb.length());
        sb.append(StringDecoder.decode("", "")).append(StringDecoder.decode("", ""))
                .append(Uri.encode(deeplinkPath));
        sb.append(StringDecoder.decode("", "")).append(StringDecoder.decode("", "")).append(StringDecoder.decode("", ""))
                .append(Uri.encode(query));
        int size = path.size();
        String k;
        for (int i = 0; i < size; i++) {
            k = path.get(i);
            sb.append(StringDecoder.decode("", "")).append(StringDecoder.decode("", "")).append(i)
                    .append(StringDecoder.decode("", "")).append(Uri.encode(k));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + endpoint +
                StringDecoder.decode("", "") + params +
                StringDecoder.decode("", "") + spec + "}";
    }

    public static final class LinkParam {

        public final String name;
        public final String value;

        public LinkParam(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("", "") + name + "'" +
                    StringDecoder.decode("", "") + value + "'}";
        }
    }

    public static final class LinkEndpoint {

        public final String host;
        final String scheme;
        final String pathPrefix;

        public LinkEndpoint(String host, String scheme, String pathPrefix) {
            this.host = host;
            this.scheme = scheme;
            this.pathPrefix = pathPrefix;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("", "") + host + "'" +
                    StringDecoder.decode("", "") + scheme + "'" +
                    StringDecoder.decode("", "") + pathPrefix + "'}";
        }
    }

    public static final class LinkSpec {

        public final int flag;
        public final String primary;
        public final String secondary;
        public final int minValue;
        public final int maxValue;
        final String selector;
        public final List<String> values;

        private LinkSpec(int flag, String primary, String secondary, int minValue, int maxValue,
                         String selector, List<String> values) {
            this.flag = flag;
            this.primary = primary;
            this.secondary = secondary;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.selector = selector;
            this.values = values;
        }

        public static LinkSpec parse(LinkEndpoint endpoint, List<LinkParam> params) throws
                LinkException {
            int p = endpoint.scheme.indexOf(StringDecoder.decode("", ""));
            if (p == -1) {
                throw new LinkException(StringDecoder.decode("", "") + endpoint.scheme);
            }
            String primary = null;
            String secondary = null;
            List<String> values = new ArrayList<>();
            String[] segments = endpoint.scheme.substring(p + 1).split(StringDecoder.decode("", ""));
            String[] arr;

            int flag = 0;
            for (String segment : segments) {
                arr = segment.split(StringDecoder.decode("", ""));
                if (arr.length != 2) {
                    continue;
                }
                if (StringDecoder.decode("", "").equals(arr[0])) {
                    primary = Uri.decode(arr[1]);
                    continue;
                }
                if (StringDecoder.decode("", "").equals(arr[0])) {
                    secondary = Uri.decode(arr[1]);
                    continue;
                }
                if (arr[0].startsWith(StringDecoder.decode("", ""))) {
                    values.add(Uri.decode(arr[1]));
                } else if (StringDecoder.decode("", "").equals(arr[0])) {
                    if (NetworkUtils.parseIntOrZero(arr[1]) == 1) {
                        flag = 1;
                    }
                }
            }
            if (TextUtils.isEmpty(primary) || TextUtils.isEmpty(secondary)) {
                throw new LinkException(StringDecoder.decode("", "") + endpoint.scheme);
            }

            String selector = null;
            int min = 0;
            int max = 0;

            for (LinkParam param : params) {
                if (param == null) {
                    continue;
                }
                if (StringDecoder.decode("", "").equalsIgnoreCase(param.name)) {
                    p = param.value.indexOf(StringDecoder.decode("", ""));
                    if (p == -1) {
                        throw new LinkException(StringDecoder.decode("", "") + param.value);
                    }
                    String count = param.value.substring(0, p).trim();
                    if (!StringDecoder.decode("", "").equalsIgnoreCase(count)) {
                        throw new LinkException(StringDecoder.decode("", "") + param.value);
                    }
                    String range = param.value.substring(p + 1);
                    if (range.contains(StringDecoder.decode("", ""))) {
                        throw new LinkException(StringDecoder.decode("", "") + param.value);
                    }

                    p = range.indexOf(StringDecoder.decode("", ""));
                    if (p == -1) {
                        throw new LinkException(StringDecoder.decode("", "") + param.value);
                    }

                    String s1 = range.substring(0, p).trim();
                    String s2 = range.substring(p + 1).trim();
                    try {
                        if (s1.length() > 0) {
                            min = Integer.parseInt(s1);
                        }
                        if (s2.length() > 0) {
                            max = Integer.parseInt(s2);

                            if (min > max) {
                                throw new LinkException(StringDecoder.decode("", "") + param.value);
                            }
                        }
                    } catch (NumberFormatException e) {
                        throw new LinkException(StringDecoder.decode("", "") + param.value);
                    }

                    selector = param.value;
                }
            }

            if (values.isEmpty()) {
                throw new LinkException(StringDecoder.decode("", "") + endpoint.scheme);
            }

            return new LinkSpec(flag, primary, secondary, min, max, selector, values);
        }

        @Override
        public String toString() {
            return StringDecoder.decode("", "") + flag + StringDecoder.decode("", "") + primary + "'" +
                    StringDecoder.decode("", "") + secondary + "'" + StringDecoder.decode("", "") + minValue +
                    StringDecoder.decode("", "") + maxValue + StringDecoder.decode("", "") + values + "}";
        }
    }

    public static final class LinkException extends Exception {

        public LinkException(String msg) {
            super(msg);
        }
    }
}
