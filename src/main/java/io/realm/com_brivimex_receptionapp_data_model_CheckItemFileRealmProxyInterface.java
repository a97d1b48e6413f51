/*
 * Accessors for a check item file: a boxed id and fileId, plus two object links. Reading
 * checkListLineFile or checkListLine returns the linked model object itself rather than its id.
 */
package io.realm;

import com.brivimex.receptionapp.data.model.CheckListLine;
import com.brivimex.receptionapp.data.model.CheckListLineFile;

public interface com_brivimex_receptionapp_data_model_CheckItemFileRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public CheckListLineFile realmGet$checkListLineFile();
    public void realmSet$checkListLineFile(CheckListLineFile value);
    public Integer realmGet$fileId();
    public void realmSet$fileId(Integer value);
    public CheckListLine realmGet$checkListLine();
    public void realmSet$checkListLine(CheckListLine value);
}
