/*
 * Models a list of session groups, each with a session type and a list of contracts, where each
 * contract carries service dates, status codes, flags and a Session of weekly counters. The one
 * piece of logic is Data.getAvailableSessionsOfWeek, which walks its contracts in list order and
 * derives a remaining weekly count from the first matching contract's Session. Data, Contract and
 * Session are inner, non-static classes, so every instance of them needs an enclosing
 * RegularSessionData.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

public class RegularSessionData extends BaseEntry {

    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data extends BaseEntry {

        private int sessionType;
        private List<Contract> contract;

        public void setContract(List<Contract> contract) {
            this.contract = contract;
        }

        public List<Contract> getContract() {
            return contract;
        }

        public void setSessionType(int sessionType) {
            this.sessionType = sessionType;
        }

        public int getSessionType() {
            return sessionType;
        }

        public long baseDate = 0;


        /**
         * Remaining sessions of the week for the first in-service contract with product status 2,
         * or Integer.MAX_VALUE if there is none.
         */
        public  int getAvailableSessionsOfWeek(){

            // A null contract list and an empty one both skip the loop and end at the same
            // Integer.MAX_VALUE as a list with no matching contract.
            if(getContract() != null && getContract().size() > 0){

                for(Contract contract : getContract()){

                    // Both conditions must hold, and the loop returns on the first hit, so any
                    // later matching contract is never looked at.
                    if(contract.getIsInService() && contract.getProductStatus() == 2){

                        // Derived from total minus attended, not from
                        // Session.availableSessionsOfWeek, and not clamped: total 5 with attended
                        // 3 gives 2, while total 5 with attended 7 gives -2. A null Session on the
                        // matching contract throws NullPointerException here.
                        return contract.getSession().totalSessionsOfWeek - contract.getSession().attendSessionsOfWeek;
                    }
                }
            }

            return Integer.MAX_VALUE;
        }
    }


    public class Contract extends BaseEntry {

        /**
         * Service start and end are held as long values; no check here keeps start before end.
         */
        private long serviceEndDate;
        private int contractSn;
        private int productStatus;
        private long serviceStartDate;
        private int productSn;
        private Session session;
        private boolean isInService;

        public void setServiceEndDate(long serviceEndDate) {
            this.serviceEndDate = serviceEndDate;
        }

        public long getServiceEndDate() {
            return serviceEndDate;
        }

        public void setContractSn(int contractSn) {
            this.contractSn = contractSn;
        }

        public int getContractSn() {
            return contractSn;
        }

        public void setProductStatus(int productStatus) {
            this.productStatus = productStatus;
        }

        public int getProductStatus() {
            return productStatus;
        }

        public void setServiceStartDate(long serviceStartDate) {
            this.serviceStartDate = serviceStartDate;
        }

        public long getServiceStartDate() {
            return serviceStartDate;
        }

        public void setProductSn(int productSn) {
            this.productSn = productSn;
        }

        public int getProductSn() {
            return productSn;
        }

        public void setSession(Session session) {
            this.session = session;
        }

        public Session getSession() {
            return session;
        }

        public void setIsInService(boolean isInService) {
            this.isInService = isInService;
        }

        public boolean getIsInService() {
            return isInService;
        }

    }

    /**
     * Counters are public fields with no accessors, read directly by getAvailableSessionsOfWeek.
     */
    public class Session extends BaseEntry {
        /**
         * The remaining count computed in Data comes from the other two counters, so this field
         * does not feed that result.
         */
        public int availableSessionsOfWeek;
        public int attendSessionsOfWeek;
        public int sessionStatus;
        public int totalSessionsOfWeek;
    }
}
