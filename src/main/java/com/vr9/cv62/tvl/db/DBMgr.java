package com.vr9.cv62.tvl.db;

import com.vr9.cv62.tvl.bean.VoicesInfo;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class DBMgr {
    public static void saveVoice(int vipType, String name, String url, String path, String voiceLength, String sort){
        VoicesInfo voicesInfo = new VoicesInfo();
        // Seconds, not milliseconds: 12,345,678 ms gives id 12,345. This id is what getAllMyVoices
        // sorts on and deleteMyVoice matches.
        voicesInfo.setVoiceId(System.currentTimeMillis()/1000);
        voicesInfo.setName(name);
        voicesInfo.setPath(path);
        voicesInfo.setUrl(url);
        voicesInfo.setVipType(vipType);
        voicesInfo.setVoiceLength(voiceLength);
        voicesInfo.setSort(sort);

        Realm.getDefaultInstance().beginTransaction();
        Realm.getDefaultInstance().insertOrUpdate(voicesInfo);
        Realm.getDefaultInstance().commitTransaction();
    }

    public static RealmResults<VoicesInfo> getAllMyVoices(){
        RealmResults<VoicesInfo> voices=Realm.getDefaultInstance().where(VoicesInfo.class).findAll();
        // Highest voiceId comes first, so the newest saves are at the top.
        return voices.sort("voiceId", Sort.DESCENDING);
    }

    public static void deleteMyVoice(final long id){
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<VoicesInfo> results = realm.where(VoicesInfo.class).equalTo("voiceId", id).findAll();
                // Removes only the first match. With no match nothing is deleted and no exception
                // follows.
                results.deleteFirstFromRealm();
            }
        });
    }
}
