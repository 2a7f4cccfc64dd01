/*
 * Wraps the default Realm for the saved-voice rows. saveVoice builds a row and inserts it,
 * getAllMyVoices reads every row newest first, and deleteMyVoice removes one row by its id.
 * saveVoice and deleteMyVoice each open their own Realm instance, run one transaction on it and
 * close it.
 */
package com.vr9.cv62.tvl.db;

import com.vr9.cv62.tvl.bean.VoicesInfo;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class DBMgr {
    public static void saveVoice(int vipType, String name, String url, String path, String voiceLength, String sort){
        VoicesInfo voicesInfo = new VoicesInfo();
        // Milliseconds, so two saves in one second get different ids. This id is what
        // getAllMyVoices sorts on and deleteMyVoice matches.
        voicesInfo.setVoiceId(System.currentTimeMillis());
        voicesInfo.setName(name);
        voicesInfo.setPath(path);
        voicesInfo.setUrl(url);
        voicesInfo.setVipType(vipType);
        voicesInfo.setVoiceLength(voiceLength);
        voicesInfo.setSort(sort);

        // executeTransaction cancels the transaction if the insert fails.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(voicesInfo));
        realm.close();
    }

    public static RealmResults<VoicesInfo> getAllMyVoices(){
        RealmResults<VoicesInfo> voices=Realm.getDefaultInstance().where(VoicesInfo.class).findAll();
        // Sorting voiceId in descending order puts the latest save first, so ids 2000 and 1000
        // come back as 2000 then 1000. An empty table gives an empty result, not null.
        return voices.sort("voiceId", Sort.DESCENDING);
    }

    public static void deleteMyVoice(final long id){
        Realm instance = Realm.getDefaultInstance();
        instance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<VoicesInfo> results = realm.where(VoicesInfo.class).equalTo("voiceId", id).findAll();
                // If no row has this id, deleteFirstFromRealm deletes nothing and returns false.
                // If two rows share the id, only the first is removed.
                results.deleteFirstFromRealm();
            }
        });
        instance.close();
    }
}
