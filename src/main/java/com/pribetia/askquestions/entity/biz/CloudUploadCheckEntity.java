package com.pribetia.askquestions.entity.biz;

/**
 * Reply of dataDepot/checkFileExist.shtml: state true means the file must be uploaded; false
 * means the cloud already holds it under objectId.
 */
public class CloudUploadCheckEntity {

    private boolean state;
    private String objectId;

    public boolean isState() {
        return state;
    }

    public String getObjectId() {
        return objectId;
    }
}
