/*
 * Carries one evaluation record for a student as a flat mutable bean: each private field has a
 * matching getter and setter that store or return the value unchanged, with no validation,
 * defaults or cross-field logic. Most fields are typed Object, so they start as null and hold
 * whatever the caller or a deserializer puts there. Only a few are typed as String, int, double or
 * float. Because it implements Serializable, an instance and its fields can be written with Java
 * serialization as one unit.
 */
package com.pribetia.studentmobile.bean;

import java.io.Serializable;

/**
 * 作业详情Bean
 */
public class EvaluateInfoEntity implements Serializable {

    /**
     * Test descriptors start here; each is Object-typed, stays null until set and carries no type
     * guarantee, so readers must check before casting.
     */
    private Object testId;
    private Object testCode;
    private Object testName;
    private Object resTypeL1;
    private Object resTypeL2;
    private Object resDesc;
    private Object makerType;
    private Object makerOrgCode;
    private Object makerOrgName;
    private Object makerCode;
    private Object makerName;
    /**
     * makeTime is an Object rather than a date type, so no time format is enforced here.
     */
    private Object makeTime;
    private Object sourceType;
    private Object sourceDesc;
    /**
     * score is held as Object while correctRate below is a primitive double; the two are set
     * independently and nothing here keeps them consistent.
     */
    private Object score;
    private Object generateType;
    private Object difficultyCode;
    private Object difficultyName;
    /**
     * A primitive double, so an absent value reads as 0.0 rather than null; no range is checked,
     * so any value is stored as given.
     */
    private double correctRate;
    private Object originalDocAddress;
    /**
     * Flag-named fields are Object, not boolean, so they can hold null alongside whatever values
     * are stored.
     */
    private Object flagValid;
    private Object shareLevel;
    private Object shareLevelName;
    private Object shareCheckLevel;
    private Object shareCheckStatus;
    private Object flagAllowBrowse;
    private Object flagAllowRefer;
    private Object flagAllowDownload;
    private Object downloadPoints;
    /**
     * Count and duration values such as these are also Object, so arithmetic on them needs a null
     * check and a cast first.
     */
    private Object questionCount;
    private Object answerMinutes;
    private Object canRandomInType;
    private Object canRandomInQuestion;
    private Object topReferResCode;
    private Object lastReferResCode;
    private Object mediaFilePath;
    private Object mediaPlayType;
    private Object mediaPlayStartSeconds;
    private Object clickCount;
    private Object browseCount;
    private Object downloadCount;
    private Object referCount;
    private Object favoriteCount;
    private Object goodCount;
    private Object badCount;
    private Object commentCount;
    private Object answerCount;
    /**
     * analyseResJson is kept as an Object; nothing here parses it, so any string or structure
     * stored is returned as it was given.
     */
    private Object analyseResJson;
    private Object sysVersion;
    private Object bizVersion;
    /**
     * chapterList is an untyped Object, so a list stored here is shared by reference with whoever
     * set it.
     */
    private Object chapterList;
    private Object sectionCode;
    /**
     * subjectCode is one of the few String fields; it and subjectName are set independently, so
     * nothing keeps them matching.
     */
    private String subjectCode;
    private Object gradeCode;
    private Object yearTermCode;
    private Object studyYearCode;
    private Object termCode;
    private Object orgCode;
    private Object userCode;
    /**
     * status is a primitive int that reads 0 until set; no allowed set of values is defined or
     * checked in this class.
     */
    private int status;
    private Object evaluatingCopies;
    private Object publishedCopies;
    private Object submitedCopies;
    private Object lastPublishTime;
    private Object flagDelete;
    private Object memo;
    private Object shareSysVer;
    private String subjectName;
    /**
     * These list-named fields are plain Object, so element types are unknown here and must be
     * checked by the reader.
     */
    private Object exercisePublishVoList;
    private Object relExerciseChapterVoList;
    private Object scenarioType;
    private Object flagZhuG;
    /**
     * evaluateStudentId and evaluateId are primitive ints, so a record whose ids were never set
     * reports 0 for both.
     */
    private int evaluateStudentId;
    private Object studentCode;
    private Object studentName;
    private int evaluateId;
    /**
     * evaluateCode and evaluateName are Strings held apart from the Object-typed test code and
     * name above; each pair is set separately.
     */
    private String evaluateCode;
    private String evaluateName;
    private Object answerNth;
    private Object answerDuration;
    /**
     * A primitive int count that reads 0 until set, separate from the Object-typed answerCount
     * above.
     */
    private int evaluateStudentAnswerCount;
    private Object answerDurationTotal;
    private Object startTime;
    /**
     * answerProgress is a float with no range check; it is stored and returned exactly as set.
     */
    private float answerProgress;
    private Object submitTime;
    private Object evaluateStudentStatus;
    private Object evaluateStudentScore;
    private Object scoreGradeCode;
    private Object scoreGradeName;
    private Object evaluateCorrectRate;
    /**
     * createTime is a String, unlike the Object-typed time fields above, and is neither parsed nor
     * validated.
     */
    private String createTime;

    public Object getTestId() {
        return testId;
    }

    public void setTestId(Object testId) {
        this.testId = testId;
    }

    public Object getTestCode() {
        return testCode;
    }

    public void setTestCode(Object testCode) {
        this.testCode = testCode;
    }

    public Object getTestName() {
        return testName;
    }

    public void setTestName(Object testName) {
        this.testName = testName;
    }

    public Object getResTypeL1() {
        return resTypeL1;
    }

    public void setResTypeL1(Object resTypeL1) {
        this.resTypeL1 = resTypeL1;
    }

    public Object getResTypeL2() {
        return resTypeL2;
    }

    public void setResTypeL2(Object resTypeL2) {
        this.resTypeL2 = resTypeL2;
    }

    public Object getResDesc() {
        return resDesc;
    }

    public void setResDesc(Object resDesc) {
        this.resDesc = resDesc;
    }

    public Object getMakerType() {
        return makerType;
    }

    public void setMakerType(Object makerType) {
        this.makerType = makerType;
    }

    public Object getMakerOrgCode() {
        return makerOrgCode;
    }

    public void setMakerOrgCode(Object makerOrgCode) {
        this.makerOrgCode = makerOrgCode;
    }

    public Object getMakerOrgName() {
        return makerOrgName;
    }

    public void setMakerOrgName(Object makerOrgName) {
        this.makerOrgName = makerOrgName;
    }

    public Object getMakerCode() {
        return makerCode;
    }

    public void setMakerCode(Object makerCode) {
        this.makerCode = makerCode;
    }

    public Object getMakerName() {
        return makerName;
    }

    public void setMakerName(Object makerName) {
        this.makerName = makerName;
    }

    public Object getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(Object makeTime) {
        this.makeTime = makeTime;
    }

    public Object getSourceType() {
        return sourceType;
    }

    public void setSourceType(Object sourceType) {
        this.sourceType = sourceType;
    }

    public Object getSourceDesc() {
        return sourceDesc;
    }

    public void setSourceDesc(Object sourceDesc) {
        this.sourceDesc = sourceDesc;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public Object getGenerateType() {
        return generateType;
    }

    public void setGenerateType(Object generateType) {
        this.generateType = generateType;
    }

    public Object getDifficultyCode() {
        return difficultyCode;
    }

    public void setDifficultyCode(Object difficultyCode) {
        this.difficultyCode = difficultyCode;
    }

    public Object getDifficultyName() {
        return difficultyName;
    }

    public void setDifficultyName(Object difficultyName) {
        this.difficultyName = difficultyName;
    }

    /**
     * Returns the primitive correctRate, or 0.0 when it was never set.
     */
    public double getCorrectRate() {
        return correctRate;
    }

    /**
     * Stores the value unchanged; NaN and infinities are accepted because no check is made.
     */
    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    public Object getOriginalDocAddress() {
        return originalDocAddress;
    }

    public void setOriginalDocAddress(Object originalDocAddress) {
        this.originalDocAddress = originalDocAddress;
    }

    public Object getFlagValid() {
        return flagValid;
    }

    public void setFlagValid(Object flagValid) {
        this.flagValid = flagValid;
    }

    public Object getShareLevel() {
        return shareLevel;
    }

    public void setShareLevel(Object shareLevel) {
        this.shareLevel = shareLevel;
    }

    public Object getShareLevelName() {
        return shareLevelName;
    }

    public void setShareLevelName(Object shareLevelName) {
        this.shareLevelName = shareLevelName;
    }

    public Object getShareCheckLevel() {
        return shareCheckLevel;
    }

    public void setShareCheckLevel(Object shareCheckLevel) {
        this.shareCheckLevel = shareCheckLevel;
    }

    public Object getShareCheckStatus() {
        return shareCheckStatus;
    }

    public void setShareCheckStatus(Object shareCheckStatus) {
        this.shareCheckStatus = shareCheckStatus;
    }

    public Object getFlagAllowBrowse() {
        return flagAllowBrowse;
    }

    public void setFlagAllowBrowse(Object flagAllowBrowse) {
        this.flagAllowBrowse = flagAllowBrowse;
    }

    public Object getFlagAllowRefer() {
        return flagAllowRefer;
    }

    public void setFlagAllowRefer(Object flagAllowRefer) {
        this.flagAllowRefer = flagAllowRefer;
    }

    public Object getFlagAllowDownload() {
        return flagAllowDownload;
    }

    public void setFlagAllowDownload(Object flagAllowDownload) {
        this.flagAllowDownload = flagAllowDownload;
    }

    public Object getDownloadPoints() {
        return downloadPoints;
    }

    public void setDownloadPoints(Object downloadPoints) {
        this.downloadPoints = downloadPoints;
    }

    public Object getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Object questionCount) {
        this.questionCount = questionCount;
    }

    public Object getAnswerMinutes() {
        return answerMinutes;
    }

    public void setAnswerMinutes(Object answerMinutes) {
        this.answerMinutes = answerMinutes;
    }

    public Object getCanRandomInType() {
        return canRandomInType;
    }

    public void setCanRandomInType(Object canRandomInType) {
        this.canRandomInType = canRandomInType;
    }

    public Object getCanRandomInQuestion() {
        return canRandomInQuestion;
    }

    public void setCanRandomInQuestion(Object canRandomInQuestion) {
        this.canRandomInQuestion = canRandomInQuestion;
    }

    public Object getTopReferResCode() {
        return topReferResCode;
    }

    public void setTopReferResCode(Object topReferResCode) {
        this.topReferResCode = topReferResCode;
    }

    public Object getLastReferResCode() {
        return lastReferResCode;
    }

    public void setLastReferResCode(Object lastReferResCode) {
        this.lastReferResCode = lastReferResCode;
    }

    public Object getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(Object mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public Object getMediaPlayType() {
        return mediaPlayType;
    }

    public void setMediaPlayType(Object mediaPlayType) {
        this.mediaPlayType = mediaPlayType;
    }

    public Object getMediaPlayStartSeconds() {
        return mediaPlayStartSeconds;
    }

    public void setMediaPlayStartSeconds(Object mediaPlayStartSeconds) {
        this.mediaPlayStartSeconds = mediaPlayStartSeconds;
    }

    public Object getClickCount() {
        return clickCount;
    }

    public void setClickCount(Object clickCount) {
        this.clickCount = clickCount;
    }

    public Object getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(Object browseCount) {
        this.browseCount = browseCount;
    }

    public Object getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(Object downloadCount) {
        this.downloadCount = downloadCount;
    }

    public Object getReferCount() {
        return referCount;
    }

    public void setReferCount(Object referCount) {
        this.referCount = referCount;
    }

    public Object getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(Object favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public Object getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(Object goodCount) {
        this.goodCount = goodCount;
    }

    public Object getBadCount() {
        return badCount;
    }

    public void setBadCount(Object badCount) {
        this.badCount = badCount;
    }

    public Object getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Object commentCount) {
        this.commentCount = commentCount;
    }

    public Object getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(Object answerCount) {
        this.answerCount = answerCount;
    }

    public Object getAnalyseResJson() {
        return analyseResJson;
    }

    public void setAnalyseResJson(Object analyseResJson) {
        this.analyseResJson = analyseResJson;
    }

    public Object getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(Object sysVersion) {
        this.sysVersion = sysVersion;
    }

    public Object getBizVersion() {
        return bizVersion;
    }

    public void setBizVersion(Object bizVersion) {
        this.bizVersion = bizVersion;
    }

    public Object getChapterList() {
        return chapterList;
    }

    public void setChapterList(Object chapterList) {
        this.chapterList = chapterList;
    }

    public Object getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(Object sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public Object getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(Object gradeCode) {
        this.gradeCode = gradeCode;
    }

    public Object getYearTermCode() {
        return yearTermCode;
    }

    public void setYearTermCode(Object yearTermCode) {
        this.yearTermCode = yearTermCode;
    }

    public Object getStudyYearCode() {
        return studyYearCode;
    }

    public void setStudyYearCode(Object studyYearCode) {
        this.studyYearCode = studyYearCode;
    }

    public Object getTermCode() {
        return termCode;
    }

    public void setTermCode(Object termCode) {
        this.termCode = termCode;
    }

    public Object getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(Object orgCode) {
        this.orgCode = orgCode;
    }

    public Object getUserCode() {
        return userCode;
    }

    public void setUserCode(Object userCode) {
        this.userCode = userCode;
    }

    /**
     * Returns 0 if setStatus was never called.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getEvaluatingCopies() {
        return evaluatingCopies;
    }

    public void setEvaluatingCopies(Object evaluatingCopies) {
        this.evaluatingCopies = evaluatingCopies;
    }

    public Object getPublishedCopies() {
        return publishedCopies;
    }

    public void setPublishedCopies(Object publishedCopies) {
        this.publishedCopies = publishedCopies;
    }

    public Object getSubmitedCopies() {
        return submitedCopies;
    }

    public void setSubmitedCopies(Object submitedCopies) {
        this.submitedCopies = submitedCopies;
    }

    public Object getLastPublishTime() {
        return lastPublishTime;
    }

    public void setLastPublishTime(Object lastPublishTime) {
        this.lastPublishTime = lastPublishTime;
    }

    public Object getFlagDelete() {
        return flagDelete;
    }

    public void setFlagDelete(Object flagDelete) {
        this.flagDelete = flagDelete;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public Object getShareSysVer() {
        return shareSysVer;
    }

    public void setShareSysVer(Object shareSysVer) {
        this.shareSysVer = shareSysVer;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Object getExercisePublishVoList() {
        return exercisePublishVoList;
    }

    /**
     * Keeps the given reference, so later changes made through the caller's object show here too.
     */
    public void setExercisePublishVoList(Object exercisePublishVoList) {
        this.exercisePublishVoList = exercisePublishVoList;
    }

    public Object getRelExerciseChapterVoList() {
        return relExerciseChapterVoList;
    }

    public void setRelExerciseChapterVoList(Object relExerciseChapterVoList) {
        this.relExerciseChapterVoList = relExerciseChapterVoList;
    }

    public Object getScenarioType() {
        return scenarioType;
    }

    public void setScenarioType(Object scenarioType) {
        this.scenarioType = scenarioType;
    }

    public Object getFlagZhuG() {
        return flagZhuG;
    }

    public void setFlagZhuG(Object flagZhuG) {
        this.flagZhuG = flagZhuG;
    }

    public int getEvaluateStudentId() {
        return evaluateStudentId;
    }

    public void setEvaluateStudentId(int evaluateStudentId) {
        this.evaluateStudentId = evaluateStudentId;
    }

    public Object getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(Object studentCode) {
        this.studentCode = studentCode;
    }

    public Object getStudentName() {
        return studentName;
    }

    public void setStudentName(Object studentName) {
        this.studentName = studentName;
    }

    public int getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(int evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getEvaluateCode() {
        return evaluateCode;
    }

    public void setEvaluateCode(String evaluateCode) {
        this.evaluateCode = evaluateCode;
    }

    public String getEvaluateName() {
        return evaluateName;
    }

    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }

    public Object getAnswerNth() {
        return answerNth;
    }

    public void setAnswerNth(Object answerNth) {
        this.answerNth = answerNth;
    }

    public Object getAnswerDuration() {
        return answerDuration;
    }

    public void setAnswerDuration(Object answerDuration) {
        this.answerDuration = answerDuration;
    }

    public int getEvaluateStudentAnswerCount() {
        return evaluateStudentAnswerCount;
    }

    public void setEvaluateStudentAnswerCount(int evaluateStudentAnswerCount) {
        this.evaluateStudentAnswerCount = evaluateStudentAnswerCount;
    }

    public Object getAnswerDurationTotal() {
        return answerDurationTotal;
    }

    public void setAnswerDurationTotal(Object answerDurationTotal) {
        this.answerDurationTotal = answerDurationTotal;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns answerProgress as last set; for example, after setAnswerProgress(0.5f) it returns
     * 0.5f.
     */
    public float getAnswerProgress() {
        return answerProgress;
    }

    public void setAnswerProgress(float answerProgress) {
        this.answerProgress = answerProgress;
    }

    public Object getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Object submitTime) {
        this.submitTime = submitTime;
    }

    public Object getEvaluateStudentStatus() {
        return evaluateStudentStatus;
    }

    public void setEvaluateStudentStatus(Object evaluateStudentStatus) {
        this.evaluateStudentStatus = evaluateStudentStatus;
    }

    public Object getEvaluateStudentScore() {
        return evaluateStudentScore;
    }

    public void setEvaluateStudentScore(Object evaluateStudentScore) {
        this.evaluateStudentScore = evaluateStudentScore;
    }

    public Object getScoreGradeCode() {
        return scoreGradeCode;
    }

    public void setScoreGradeCode(Object scoreGradeCode) {
        this.scoreGradeCode = scoreGradeCode;
    }

    public Object getScoreGradeName() {
        return scoreGradeName;
    }

    public void setScoreGradeName(Object scoreGradeName) {
        this.scoreGradeName = scoreGradeName;
    }

    public Object getEvaluateCorrectRate() {
        return evaluateCorrectRate;
    }

    public void setEvaluateCorrectRate(Object evaluateCorrectRate) {
        this.evaluateCorrectRate = evaluateCorrectRate;
    }

    /**
     * Returns the raw createTime string, or null if it was never set.
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Accepts any string, including null or empty, with no format check.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
