/*
 * Holds one saved voice as a Realm row. The row has a numeric id and vipType, plus the name,
 * voiceLength, url, path and sort strings. DBMgr.saveVoice sets every field before inserting the
 * row, and the my-voices list reads the rows back newest first.
 */
package com.vr9.cv62.tvl.bean;

import io.realm.RealmObject;

/**
 * Realm model for one saved voice. voiceId is set by DBMgr.saveVoice in milliseconds and is the
 * key for both the newest-first ordering and deletion.
 */
public class VoicesInfo extends RealmObject {
    private long voiceId;
    private int vipType;
    /**
     * The setters store whatever they receive without checks, so any of these five strings may be
     * null.
     */
    private String name,voiceLength,url,path,sort;

    public long getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(long voiceId) {
        this.voiceId = voiceId;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
