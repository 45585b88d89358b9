/*
 * Plain holder for one contract's figures: client and contract numbers, product status and payment
 * type, session counts, service dates, product name, an in-service flag and an array of session
 * type codes. Every member is a private field with a matching getter and setter. Nothing is
 * derived, checked or related across fields, so any total the object shows is only what the caller
 * stored. Until set, ints read 0, counts 0.0, strings and the array null, and the flag false.
 */
package com.obleno.common.data;

public class ContractInfoData {
    /**
     * All session counters in this class are doubles, so fractional amounts such as 0.5 can be
     * stored. Sums and differences of them may carry rounding error, so compare them with a
     * tolerance rather than with ==.
     */
    private double pastOneOnOneBookingSessions;
    private double absentBookingSessions;
    /**
     * clientSn and contractSn are ints while productSn is a String, so values moved between this
     * and string-keyed records need converting.
     */
    private int clientSn;
    private int contractSn;
    private int productStatus;
    private int paymentType;
    /**
     * sessions, availableSessions and contractTotalSessions are independent fields; no setter here
     * recomputes one from the others.
     */
    private double sessions;
    private double availableSessions;
    private double pastBookingSessions;
    private double pastLobbyBookingSessions;
    private double sessionBonus;
    private double contractTotalSessions;
    private double futureBookingSessions;
    private double refundBookingSessions;
    private String productSn;
    /**
     * Dates are kept as the raw strings given to the setters, with no parsing or format check.
     */
    private String serviceStartDate;
    private String serviceEndDate;
    private String productName;
    /**
     * Stays false until set, so an object filled without this value reads as not in service.
     */
    private boolean isInService;
    private int[] availableSessionType;
    private double lateBookingSessions;
    private double videoUsedSessions;

    /**
     * Returns the stored array itself, so a caller that edits its elements changes this object's
     * state.
     */
    public int[] getAvailableSessionType() {
        return availableSessionType;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later edits to that array show up
     * here.
     */
    public void setAvailableSessionType(int[] availableSessionType) {
        this.availableSessionType = availableSessionType;
    }

    public int getClientSn() {
        return clientSn;
    }

    public void setClientSn(int clientSn) {
        this.clientSn = clientSn;
    }

    public double getFutureBookingSessions() {
        return futureBookingSessions;
    }

    public void setFutureBookingSessions(double futureBookingSessions) {
        this.futureBookingSessions = futureBookingSessions;
    }

    public int getContractSn() {
        return contractSn;
    }

    public void setContractSn(int contractSn) {
        this.contractSn = contractSn;
    }

    public double getSessions() {
        return sessions;
    }

    public void setSessions(double sessions) {
        this.sessions = sessions;
    }

    public String getServiceStartDate() {
        return serviceStartDate;
    }

    public void setServiceStartDate(String serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
    }

    public String getServiceEndDate() {
        return serviceEndDate;
    }

    public void setServiceEndDate(String serviceEndDate) {
        this.serviceEndDate = serviceEndDate;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public double getAvailableSessions() {
        return availableSessions;
    }

    public void setAvailableSessions(double availableSessions) {
        this.availableSessions = availableSessions;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public double getPastBookingSessions() {
        return pastBookingSessions;
    }

    public void setPastBookingSessions(double pastBookingSessions) {
        this.pastBookingSessions = pastBookingSessions;
    }

    public double getContractTotalSessions() {
        return contractTotalSessions;
    }

    public void setContractTotalSessions(double contractTotalSessions) {
        this.contractTotalSessions = contractTotalSessions;
    }

    public double getSessionBonus() {
        return sessionBonus;
    }

    public void setSessionBonus(double sessionBonus) {
        this.sessionBonus = sessionBonus;
    }

    public boolean isInService() {
        return isInService;
    }

    public void setIsInService(boolean isInService) {
        this.isInService = isInService;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getRefundBookingSessions() {
        return refundBookingSessions;
    }

    public void setRefundBookingSessions(double refundBookingSessions) {
        this.refundBookingSessions = refundBookingSessions;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public double getPastLobbyBookingSessions() {
        return pastLobbyBookingSessions;
    }

    public void setPastLobbyBookingSessions(double pastLobbyBookingSessions) {
        this.pastLobbyBookingSessions = pastLobbyBookingSessions;
    }

    public double getVideoUsedSessions() {
        return videoUsedSessions;
    }

    public void setVideoUsedSessions(double videoUsedSessions) {
        this.videoUsedSessions = videoUsedSessions;
    }

    public double getAbsentBookingSessions() {
        return absentBookingSessions;
    }

    public void setAbsentBookingSessions(double absentBookingSessions) {
        this.absentBookingSessions = absentBookingSessions;
    }

    public double getPastOneOnOneBookingSessions() {
        return pastOneOnOneBookingSessions;
    }

    public void setPastOneOnOneBookingSessions(double pastOneOnOneBookingSessions) {
        this.pastOneOnOneBookingSessions = pastOneOnOneBookingSessions;
    }

    public double getLateBookingSessions() {
        return lateBookingSessions;
    }

    public void setLateBookingSessions(double lateBookingSessions) {
        this.lateBookingSessions = lateBookingSessions;
    }
}
