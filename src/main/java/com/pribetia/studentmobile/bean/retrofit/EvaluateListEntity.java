/*
 * Holds a paged result envelope: a String code, a message of any type, a success flag, a PageBean
 * with paging counters and a list of EvaluateInfo records. Each field is private and reached
 * through a getter and setter that only read or write that field, with no checks. An instance
 * starts from the implicit no-argument constructor and is filled one field at a time. Values are
 * read back exactly as stored. PageBean and EvaluateInfo are static nested classes, so each can be
 * built without an outer instance. No method derives one field from another, so the code, the
 * flag, the counters and the list agree only if whoever fills them makes them agree.
 */
package com.pribetia.studentmobile.bean.retrofit;

import java.util.List;

public class EvaluateListEntity {

    /**
     * Kept as a String and returned unchanged; it is null until setBizCode is called, and no
     * method compares it with success.
     */
    private String bizCode;
    /**
     * Typed Object, so it can hold a value of any type, including null; code reading it through
     * getBizMsg must check the runtime type before casting, or a mismatched cast throws
     * ClassCastException.
     */
    private Object bizMsg;
    /**
     * Primitive boolean, so it is false until set and can never be null; a missing value and an
     * explicit false read the same.
     */
    private boolean success;
    /**
     * Null until setPage is called; nothing creates a default PageBean, so callers of getPage must
     * handle null before reading the counters.
     */
    private PageBean page;
    /**
     * Holds the list reference exactly as passed; null until set, which is a different state from
     * an empty list, so a caller iterating getData needs a null check.
     */
    private List<EvaluateInfo> data;

    /**
     * Returns whatever the last setBizCode call stored, with no trimming or defaulting.
     */
    public String getBizCode() {
        return bizCode;
    }

    /**
     * Accepts any String, including null or empty, and overwrites the previous value without
     * validation.
     */
    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    /**
     * Returns the raw Object; the declared type gives no guarantee of what it holds.
     */
    public Object getBizMsg() {
        return bizMsg;
    }

    /**
     * Any object may be stored here because the parameter is Object; the last call wins.
     */
    public void setBizMsg(Object bizMsg) {
        this.bizMsg = bizMsg;
    }

    /**
     * The boolean getter uses the is prefix, so the accessor pair for this field is isSuccess and
     * setSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Stores the flag as given; setting it changes neither bizCode nor bizMsg, which are set
     * independently.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the same PageBean instance that was stored, so setter calls on the returned object
     * change what later getPage calls see.
     */
    public PageBean getPage() {
        return page;
    }

    /**
     * Keeps the passed reference; passing null clears the page, and later changes made through the
     * passed object show through getPage.
     */
    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, so adding or removing items on the result changes the list
     * this object holds, provided that list is mutable.
     */
    public List<EvaluateInfo> getData() {
        return data;
    }

    /**
     * Replaces the whole list reference; no element is checked, so the list may be empty, hold
     * null elements or repeat the same EvaluateInfo.
     */
    public void setData(List<EvaluateInfo> data) {
        this.data = data;
    }

    /**
     * Static nested class, so a PageBean is created without an EvaluateListEntity and holds no
     * link back to one. Its four counters are stored separately and never computed from each
     * other: with total 25 and pageSize 10, totalPageCount still reads 0 unless setTotalPageCount
     * is called.
     */
    public static class PageBean {

        /**
         * Primitive int, 0 until set; unlike an Object field it cannot be null, so an unset count
         * and a real count of zero look the same.
         */
        private int total;
        /**
         * Not checked for zero or negative values; any int is accepted, so code that divides by it
         * must guard against 0.
         */
        private int pageSize;
        /**
         * Stored exactly as given; this class does not fix whether counting starts at 0 or 1, and
         * does not compare it with totalPageCount.
         */
        private int pageNo;
        /**
         * Independent of total and pageSize; keeping the three consistent is up to whoever fills
         * the object.
         */
        private int totalPageCount;

        /**
         * Reads the stored count; nothing here compares it with the size of the data list in the
         * enclosing class.
         */
        public int getTotal() {
            return total;
        }

        /**
         * Any int is accepted, including negative values.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns 0 if setPageSize was never called.
         */
        public int getPageSize() {
            return pageSize;
        }

        /**
         * Overwrites the size without updating totalPageCount, so a later read of totalPageCount
         * keeps its old value.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNo() {
            return pageNo;
        }

        /**
         * Sets the number without moving any other counter; a value above totalPageCount is not
         * rejected.
         */
        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }
    }

    /**
     * Static nested class for one list item, built without an outer instance. Most fields are
     * typed Object, so they accept values of any type and null. The String fields and the
     * primitive int, double and float fields are the exceptions, and the primitives read as zero
     * until set.
     */
    public static class EvaluateInfo {

        /**
         * This field and the Object fields after it carry no declared type, so readers must test
         * the runtime type before casting each value.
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
        private Object makeTime;
        private Object sourceType;
        private Object sourceDesc;
        /**
         * Typed Object, unlike the primitive correctRate, so this field can hold null or a value
         * of any type.
         */
        private Object score;
        private Object generateType;
        private Object difficultyCode;
        private Object difficultyName;
        /**
         * Primitive double, 0.0 until set and never null; it is a separate field from
         * evaluateCorrectRate, and neither is computed from the other.
         */
        private double correctRate;
        private Object originalDocAddress;
        private Object flagValid;
        private Object shareLevel;
        private Object shareLevelName;
        private Object shareCheckLevel;
        private Object shareCheckStatus;
        private Object flagAllowBrowse;
        private Object flagAllowRefer;
        private Object flagAllowDownload;
        private Object downloadPoints;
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
        private Object analyseResJson;
        private Object sysVersion;
        private Object bizVersion;
        private Object chapterList;
        private Object sectionCode;
        /**
         * One of the few String fields among Object ones, so its getter and setter need no cast;
         * null until set.
         */
        private String subjectCode;
        private Object gradeCode;
        private Object yearTermCode;
        private Object studyYearCode;
        private Object termCode;
        private Object orgCode;
        private Object userCode;
        /**
         * Primitive int, 0 until set; no constants or checks for its values exist in this class,
         * so any int is stored.
         */
        private int status;
        private Object evaluatingCopies;
        private Object publishedCopies;
        private Object submitedCopies;
        private Object lastPublishTime;
        private Object flagDelete;
        private Object memo;
        private Object shareSysVer;
        /**
         * String, read without casting; null until set and not linked to subjectCode by any method
         * here.
         */
        private String subjectName;
        private Object exercisePublishVoList;
        private Object relExerciseChapterVoList;
        private Object scenarioType;
        private Object flagZhuG;
        /**
         * Primitive int, so an unset id reads 0 and cannot be told apart from an id of 0.
         */
        private int evaluateStudentId;
        private Object studentCode;
        private Object studentName;
        /**
         * Primitive int like evaluateStudentId; the two are stored separately and never compared.
         */
        private int evaluateId;
        /**
         * String, null until set; no format is checked.
         */
        private String evaluateCode;
        private String evaluateName;
        private Object answerNth;
        private Object answerDuration;
        /**
         * Primitive int, 0 until set; it is not derived from answerCount, which is a separate
         * Object field.
         */
        private int evaluateStudentAnswerCount;
        private Object answerDurationTotal;
        private Object startTime;
        /**
         * Primitive float, 0.0 until set; a float keeps about seven significant decimal digits, so
         * more precise values are rounded when stored.
         */
        private float answerProgress;
        private Object submitTime;
        private Object evaluateStudentStatus;
        private Object evaluateStudentScore;
        private Object scoreGradeCode;
        private Object scoreGradeName;
        /**
         * Typed Object and independent of the double correctRate; setting one leaves the other
         * unchanged.
         */
        private Object evaluateCorrectRate;
        /**
         * Kept as a String with no parsing, while startTime, submitTime and makeTime are Object
         * fields that may hold other types.
         */
        private String createTime;

        /**
         * Returns the raw Object; a caller expecting a String, for example, must check instanceof
         * first, since any type may have been stored.
         */
        public Object getTestId() {
            return testId;
        }

        /**
         * Stores any object, including null, with no conversion.
         */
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
         * Returns the primitive value, or 0.0 if it was never set.
         */
        public double getCorrectRate() {
            return correctRate;
        }

        /**
         * Accepts any double, including negative, NaN or infinite values, since no range is
         * enforced.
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

        /**
         * Returns a String directly, so no cast is needed, unlike the Object getters around it.
         */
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
         * Returns 0 when never set, so callers cannot tell that apart from an explicit status of
         * 0.
         */
        public int getStatus() {
            return status;
        }

        /**
         * Any int is stored as given; no set of allowed values is checked.
         */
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

        /**
         * Accepts null or an empty string; an empty string is kept as empty and is not turned into
         * null.
         */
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

        /**
         * Returns the stored count; nothing here updates it when other answer fields change.
         */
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
         * Returns the float as stored, with no rounding or clamping to any range.
         */
        public float getAnswerProgress() {
            return answerProgress;
        }

        /**
         * Accepts any float, including values below 0 or NaN, since nothing clamps it.
         */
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
         * Returns the raw text; callers that need a date must parse it themselves, and parsing
         * fails if the text is null or in another format.
         */
        public String getCreateTime() {
            return createTime;
        }

        /**
         * Stores the string unchanged; an empty string is accepted and is different from null.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
