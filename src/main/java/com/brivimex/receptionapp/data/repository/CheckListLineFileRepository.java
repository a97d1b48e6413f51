/*
 * Returns detached copies of every CheckListLineFile with the given file id, reading synchronously
 * on the calling thread and closing Realm before returning; no match gives an empty list.
 */
package com.brivimex.receptionapp.data.repository;

import com.brivimex.receptionapp.data.model.CheckListLineFile;

import io.realm.Realm;

import java.util.List;

public class CheckListLineFileRepository implements Repository.CheckListLineFile {

    @Override
    public List<CheckListLineFile> findByFile(Integer fileId) {
        Realm realm = Realm.getDefaultInstance();
        List<CheckListLineFile> checkListLineFiles = realm.copyFromRealm(realm.where(CheckListLineFile.class).equalTo("fileId", fileId).findAll());
        realm.close();
        return checkListLineFiles;
    }
}
