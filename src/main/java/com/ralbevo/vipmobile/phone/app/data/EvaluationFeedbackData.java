/*
 * Wraps one DataBean describing a learner's evaluation of a session. Most aspects pair a rating
 * string with a FeedbackSubData holding that aspect's sub-item description, for example
 * speedRating with speed and connectionRating with connection. Consultant, material and overall
 * ratings stand alone. Free-text suggestion and compliment, two flags, an average point and a list
 * of classmate ratings complete the bean. Ratings are held as strings, so any numeric use needs
 * parsing first.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.obleno.common.data.FeedbackSubData;

import java.util.ArrayList;

/**
 * 评价反馈类
 **/
public class EvaluationFeedbackData extends BaseEntry {

    /**
     * Null until setData is called. getData hands back this same DataBean, so edits made through
     * it change this object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, unlike the inner classes of ConsultantFeedbackData and DailyEnglishData, so
     * it can be created without an enclosing EvaluationFeedbackData.
     */
    public static class DataBean extends BaseEntry {
        private String clientSn;
        private String sessionSn;
        private String consultantRating;//顾问评价等级
        private String speedRating;//语速
        /**
         * May be null independently of speedRating; nothing here ties a detail to its rating or
         * checks that both are set.
         */
        private FeedbackSubData speed;//子项的描述
        private String distributionRating;//说话分配
        private FeedbackSubData distribution;
        private String skillRating;//教授技能
        private FeedbackSubData skill;
        private String behaviorRating;// 行为
        private FeedbackSubData behavior;

        /**
         * In the material group, materialRating stands alone, while difficulty and requirement
         * each pair a rating with a detail.
         */
        private String materialRating;//课程材料
        private String difficultyRating;//材料的难易程度
        private FeedbackSubData difficulty;
        private String requirementRating;//材料的数量和内容要求
        private FeedbackSubData requirement;

        /**
         * overallRating has no detail object, while connectionRating pairs with connection.
         */
        private String overallRating;//总体体验
        private String connectionRating;// 连接等级
        private FeedbackSubData connection;

        private String suggestion;// 建议书
        private String compliment;// 表扬书


        private boolean isContactClient;//是否联系客户
        /**
         * Primitive double, so an unset average reads as 0.0 rather than null.
         */
        private double consultantAvgPoint; //分数
        /**
         * This is the obleno FeedbackClassmateData, not the same-named class in this
         * package, and the two are not interchangeable.
         */
        private ArrayList<com.obleno.common.data.FeedbackClassmateData> classmateRating;//同班评价
        private boolean canRateSession;//是否能评估

        public String getClientSn() {
            return clientSn;
        }

        public void setClientSn(String clientSn) {
            this.clientSn = clientSn;
        }

        public String getSessionSn() {
            return sessionSn;
        }

        public void setSessionSn(String sessionSn) {
            this.sessionSn = sessionSn;
        }

        public String getConsultantRating() {
            return consultantRating;
        }

        public void setConsultantRating(String consultantRating) {
            this.consultantRating = consultantRating;
        }

        public String getSpeedRating() {
            return speedRating;
        }

        public void setSpeedRating(String speedRating) {
            this.speedRating = speedRating;
        }

        /**
         * Returns the same FeedbackSubData object that was set, so changes made through it show in
         * this bean.
         */
        public FeedbackSubData getSpeed() {
            return speed;
        }

        public void setSpeed(FeedbackSubData speed) {
            this.speed = speed;
        }

        public String getDistributionRating() {
            return distributionRating;
        }

        public void setDistributionRating(String distributionRating) {
            this.distributionRating = distributionRating;
        }

        public FeedbackSubData getDistribution() {
            return distribution;
        }

        public void setDistribution(FeedbackSubData distribution) {
            this.distribution = distribution;
        }

        public String getSkillRating() {
            return skillRating;
        }

        public void setSkillRating(String skillRating) {
            this.skillRating = skillRating;
        }

        public FeedbackSubData getSkill() {
            return skill;
        }

        public void setSkill(FeedbackSubData skill) {
            this.skill = skill;
        }

        public String getBehaviorRating() {
            return behaviorRating;
        }

        public void setBehaviorRating(String behaviorRating) {
            this.behaviorRating = behaviorRating;
        }

        public FeedbackSubData getBehavior() {
            return behavior;
        }

        public void setBehavior(FeedbackSubData behavior) {
            this.behavior = behavior;
        }

        public String getMaterialRating() {
            return materialRating;
        }

        public void setMaterialRating(String materialRating) {
            this.materialRating = materialRating;
        }

        public String getDifficultyRating() {
            return difficultyRating;
        }

        public void setDifficultyRating(String difficultyRating) {
            this.difficultyRating = difficultyRating;
        }

        public FeedbackSubData getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(FeedbackSubData difficulty) {
            this.difficulty = difficulty;
        }

        public String getRequirementRating() {
            return requirementRating;
        }

        public void setRequirementRating(String requirementRating) {
            this.requirementRating = requirementRating;
        }

        public FeedbackSubData getRequirement() {
            return requirement;
        }

        public void setRequirement(FeedbackSubData requirement) {
            this.requirement = requirement;
        }

        public String getOverallRating() {
            return overallRating;
        }

        public void setOverallRating(String overallRating) {
            this.overallRating = overallRating;
        }

        public String getConnectionRating() {
            return connectionRating;
        }

        public void setConnectionRating(String connectionRating) {
            this.connectionRating = connectionRating;
        }

        public FeedbackSubData getConnection() {
            return connection;
        }

        public void setConnection(FeedbackSubData connection) {
            this.connection = connection;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public String getCompliment() {
            return compliment;
        }

        public void setCompliment(String compliment) {
            this.compliment = compliment;
        }

        /**
         * The field keeps the is prefix, but by JavaBeans naming this getter and setContactClient
         * expose a property called contactClient.
         */
        public boolean isContactClient() {
            return isContactClient;
        }

        public void setContactClient(boolean contactClient) {
            isContactClient = contactClient;
        }

        public double getConsultantAvgPoint() {
            return consultantAvgPoint;
        }

        public void setConsultantAvgPoint(double consultantAvgPoint) {
            this.consultantAvgPoint = consultantAvgPoint;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean. It is null until setClassmateRating is called.
         */
        public ArrayList<com.obleno.common.data.FeedbackClassmateData> getClassmateRating() {
            return classmateRating;
        }

        public void setClassmateRating(ArrayList<com.obleno.common.data.FeedbackClassmateData> classmateRating) {
            this.classmateRating = classmateRating;
        }

        /**
         * Because the getter is named isCanRateSession, bean-based tools see the property
         * canRateSession. It defaults to false when never set.
         */
        public boolean isCanRateSession() {
            return canRateSession;
        }

        public void setCanRateSession(boolean canRateSession) {
            this.canRateSession = canRateSession;
        }
    }
}
