/*
 * Builds the parameter map for a tracking event through chainable setters that write fixed keys,
 * such as product, section, element and asset fields, into one TrackParams. Most string setters
 * skip null values, so an absent field is left out instead of being stored as null. The
 * four-argument setTip rewrites a dotted tip by tagging its segments with page, module and
 * position ids, and the shorter tip helpers call it with empty ids. build returns the same
 * TrackParams the setters filled, so later setter calls still change it.
 */
package com.xiaomi.mitv.vpa.analytics.onetrack.params;

import android.text.TextUtils;

import com.android.common.utils.LogUtil;

public class TrackParamsBuilder {
    private static final String TAG = "TrackParamsBuilder";

    /**
     * Created once per builder and handed out by build without copying.
     */
    private final TrackParams mOneTrackParams = TrackParams.newInstance();

    /**
     * Number setters do no null check, so a null number is stored under the key.
     */
    public TrackParamsBuilder setRealPrice(Number number) {
        mOneTrackParams.addNumber("real_price",number);
        return this;
    }
    public TrackParamsBuilder setProductPrice(Number number) {
        mOneTrackParams.addNumber("product_price",number);
        return this;
    }

    /**
     * As in the other string setters, a null argument leaves the map untouched and keeps any value
     * set earlier for the key.
     */
    public TrackParamsBuilder setProductName(String productName) {
        if (productName == null) {
            return this;
        }
        mOneTrackParams.addString("product_name", productName);
        return this;
    }

    public TrackParamsBuilder setProductId(String productId) {
        if (productId == null) {
            return this;
        }
        mOneTrackParams.addString("product_id", productId);
        return this;
    }

    public TrackParamsBuilder setSectionName(String sectionName) {
        if (sectionName == null) {
            return this;
        }
        mOneTrackParams.addString("section_name", sectionName);
        return this;
    }

    public TrackParamsBuilder setSectionId(String sectionId) {
        if (sectionId == null) {
            return this;
        }
        mOneTrackParams.addString("section_id", sectionId);
        return this;
    }

    public TrackParamsBuilder setElementType(String elementType) {
        if (elementType == null) {
            return this;
        }
        mOneTrackParams.addString("element_type", elementType);
        return this;
    }

    public TrackParamsBuilder setElementName(String elementName) {
        if (elementName == null) {
            return this;
        }
        mOneTrackParams.addString("element_name", elementName);
        return this;
    }

    public TrackParamsBuilder setElementId(String elementId) {
        if (elementId == null) {
            return this;
        }
        mOneTrackParams.addString("element_id", elementId);
        return this;
    }

    public TrackParamsBuilder setState(String state) {
        if (state == null) {
            return this;
        }
        mOneTrackParams.addString("state", state);
        return this;
    }

    public TrackParamsBuilder setExpId(String expId) {
        if (expId == null) {
            return this;
        }
        mOneTrackParams.addString("exp_id", expId);
        return this;
    }

    public TrackParamsBuilder setNotifyName(String name) {
        if (name == null) {
            return this;
        }
        mOneTrackParams.addString("notify_name", name);
        return this;
    }

    /**
     * The string and number overloads share the "type" key, so whichever is called last wins.
     */
    public TrackParamsBuilder setType(String type) {
        if (type == null) {
            return this;
        }
        mOneTrackParams.addString("type", type);
        return this;
    }

    public TrackParamsBuilder setType(Number type) {
        mOneTrackParams.addNumber("type", type);
        return this;
    }

    public TrackParamsBuilder setMediaId(String mediaId) {
        if (mediaId == null) {
            return this;
        }
        mOneTrackParams.addString("media_id", mediaId);
        return this;
    }

    public TrackParamsBuilder setAssetName(String assetName) {
        if (assetName == null) {
            return this;
        }
        mOneTrackParams.addString("asset_name", assetName);
        return this;
    }

    public TrackParamsBuilder setAssetType(String assetType) {
        if (assetType == null) {
            return this;
        }
        mOneTrackParams.addString("asset_type", assetType);
        return this;
    }

    public TrackParamsBuilder setAssetId(String assetId) {
        if (assetId == null) {
            return this;
        }
        mOneTrackParams.addString("asset_id", assetId);
        return this;
    }

    public TrackParamsBuilder setTip(String tip) {
        if (tip == null) {
            return this;
        }
        mOneTrackParams.addString("tip", tip);
        return this;
    }

    /**
     * Rewrites a dotted tip by position: segment 1 kept, segments 2 and 3 get "|id" appended when
     * pageId or moduleId is non-empty, segment 4 is replaced by positionId when given, segment 5
     * is kept. For example "a.b.c.d.e" with pageId "p", moduleId "" and positionId "x" traces to
     * "a.b|p.c.x.e".
     */
    public TrackParamsBuilder setTip(String baseTip, String pageId, String moduleId, String positionId) {
        // Without a dot there is nothing to split, so no tip is written and any earlier tip stays.
        if (TextUtils.isEmpty(baseTip) || !baseTip.contains(".")) {
            return this;
        }
        // String.split drops trailing empty segments, so "a.b." yields the same two segments as
        // "a.b".
        String[] tips = baseTip.split("\\.");
        StringBuilder tipBuilder = new StringBuilder();
        // Only the first five segments are used; any further ones fall to the default case and are
        // dropped. Every case but the fifth appends a dot, so a tip with fewer than five segments
        // ends in one, e.g. "a.b" with no ids gives "a.b.".
        for (int i = 0; i < tips.length; i++) {
            switch (i) {
                case 0:
                    // app
                    tipBuilder.append(tips[i]).append(".");
                    break;
                case 1:
                    // pagename
                    if (TextUtils.isEmpty(pageId)) {
                        tipBuilder.append(tips[i]).append(".");
                    } else {
                        tipBuilder.append(tips[i]).append("|").append(pageId).append(".");
                    }
                    break;
                case 2:
                    // sectionname
                    if (TextUtils.isEmpty(moduleId)) {
                        tipBuilder.append(tips[i]).append(".");
                    } else {
                        tipBuilder.append(tips[i]).append("|").append(moduleId).append(".");
                    }
                    break;
                case 3:
                    // subsectionname
                    if (TextUtils.isEmpty(positionId)) {
                        tipBuilder.append(tips[i]).append(".");
                    } else {
                        // Unlike the page and module ids, a position id replaces the fourth
                        // segment instead of being joined to it.
                        tipBuilder.append(positionId).append(".");
                    }
                    break;
                case 4:
                    // elementname
                    tipBuilder.append(tips[i]);
                    break;
                default:
                    break;
            }
        }
        LogUtil.d(TAG, "tip = " + baseTip + " tipBuilder = " + tipBuilder.toString());
        mOneTrackParams.addString("tip", tipBuilder.toString());
        return this;
    }

    /**
     * The shorter tip helpers pass "" for the ids they lack, which the empty checks treat as
     * absent.
     */
    public TrackParamsBuilder setTip(String baseTip, String pageId, String moduleId) {
        return setTip(baseTip, pageId, moduleId, "");
    }

    public TrackParamsBuilder setTipWithModuleId(String baseTip, String moduleId) {
        return setTip(baseTip, "", moduleId, "");
    }

    public TrackParamsBuilder setTipWithPageId(String baseTip, String pageId) {
        return setTip(baseTip, pageId, "", "");
    }

    public TrackParamsBuilder setTipWithPosition(String baseTip, String positionId) {
        return setTip(baseTip, "", "", positionId);
    }

    /**
     * Unlike addNumber and addBoolean, this drops the pair when either key or value is null.
     */
    public TrackParamsBuilder addString(String key, String value) {
        if (key == null || value == null) {
            return this;
        }
        mOneTrackParams.addString(key, value);
        return this;
    }

    public TrackParamsBuilder addNumber(String key, Number number) {
        mOneTrackParams.addNumber(key, number);
        return this;
    }

    public TrackParamsBuilder addBoolean(String key, boolean aBoolean) {
        mOneTrackParams.addBoolean(key, aBoolean);
        return this;
    }

    public TrackParamsBuilder addList(String key, ITrackList<TrackParams> trackList) {
        mOneTrackParams.addList(key, trackList);
        return this;
    }

    public TrackParams build() {
        return mOneTrackParams;
    }

}
