/*
 * Pairs one entry with either a live plan detail or a live album detail, and an int type says
 * which one is set. Each constructor fills only its own detail field and leaves the other null.
 */
package com.pribetia.livecenter.bean;

public class LivePlanAndSubjectEntity {

    private LiveAlbumEntity.LiveAlbumInfoEntity liveSubjectDetail;
    private LivePlanEntity.LivePlanInfoDetail livePlanInfoDetail;
    //若下面type=0  代表计划直播标示 为1 代表课程专题标示
    private int type;

    public static final int TYPE_PLAN =0 ;
    public static final int TYPE_SUBJECT = 1;


    /**
     * The constructor does not check that type matches the argument, so passing TYPE_SUBJECT here
     * leaves type pointing at the null liveSubjectDetail field.
     */
    public LivePlanAndSubjectEntity(int type, LivePlanEntity.LivePlanInfoDetail livePlanInfoDetail) {
        this.type=type;
        this.livePlanInfoDetail=livePlanInfoDetail;
    }

    public LivePlanAndSubjectEntity(int type, LiveAlbumEntity.LiveAlbumInfoEntity liveSubjectDetail) {
        this.type=type;
        this.liveSubjectDetail=liveSubjectDetail;
    }

    public LiveAlbumEntity.LiveAlbumInfoEntity getLiveSubjectDetail() {
        return liveSubjectDetail;
    }

    public void setLiveSubjectDetail(LiveAlbumEntity.LiveAlbumInfoEntity liveSubjectDetail) {
        this.liveSubjectDetail = liveSubjectDetail;
    }


    public LivePlanEntity.LivePlanInfoDetail getLivePlanInfoDetail() {
        return livePlanInfoDetail;
    }

    public void setLivePlanInfoDetail(LivePlanEntity.LivePlanInfoDetail livePlanInfoDetail) {
        this.livePlanInfoDetail = livePlanInfoDetail;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
