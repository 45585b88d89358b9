/*
 * Holds a client's contract state from a server response: a Data wrapper with the effective
 * contracts, session-type arrays and flags, and per-contract records of session counts, product
 * details, supplement records and product session rules. Most types are plain holders with
 * accessors. The one piece of logic is Data.getAvailableSessionType, which builds a fresh array
 * without type 96 on each call. Data, EffectiveContract and SupplementContractRecords are
 * non-static inner classes, so creating one with new needs an enclosing instance, as in outer.new
 * Data().
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EffectiveContractData extends Entry {

    private static final String TAG = EffectiveContractData.class.getSimpleName();

    /**
     * Named values 1 to 6 for product status; no code in this file compares against them, and
     * getProductStatus returns the raw int.
     */
    public static final int PRODUCT_STATUS_DEFAULT = 1;
    public static final int PRODUCT_STATUS_FIXED_TIME_QUOTA = 2;
    public static final int PRODUCT_STATUS_UNLIMIT = 3;
    public static final int PRODUCT_STATUS_UNLIMIT_FOR_LIFE = 4;
    public static final int PRODUCT_STATUS_PACKAGE = 5;
    public static final int PRODUCT_STATUS_SUPER_VALVE= 6;
    /**
     * A negative value kept apart from the 1 to 6 status values.
     */
    public static final int EFFECTIVE_ERROR = -1;


    /**
     * Null until setData is called; getData returns it unchanged.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }


    /**
     * Response payload: the contracts currently in effect, plus session-type arrays and flags that
     * apply across them.
     */
    public class Data extends Entry {

        /**
         * Stored by reference; the setter keeps the caller's array rather than a copy.
         */
        private EffectiveContract[] effectiveContract;
        private int[] availableSessionType;
        /**
         * Starts false until setPowerSession changes it.
         */
        private boolean powerSession=false;
        /**
         * Held as a long and returned with no conversion.
         */
        private long firstServiceStartDate;
        /**
         * Stored and returned as given, with no filtering of type 96, unlike availableSessionType.
         */
        private int[] effectiveSessionType;
        private boolean historyContract;
        /**
         * Only a getter exists; nothing in this class assigns the field, so it stays null unless
         * it is set outside these accessors.
         */
        private int[] powerSessionType;

        public long getFirstServiceStartDate() {
            return firstServiceStartDate;
        }

        public void setFirstServiceStartDate(long firstServiceStartDate) {
            this.firstServiceStartDate = firstServiceStartDate;
        }

        /**
         * Keeps the caller's array reference, so later changes to that array show through
         * getEffectiveContract.
         */
        public void setEffectiveContract(EffectiveContract[] effectiveContract) {
            this.effectiveContract = effectiveContract;
        }

        public EffectiveContract[] getEffectiveContract() {
            return effectiveContract;
        }

        /**
         * Stores the full array, type 96 included; only the getter filters it.
         */
        public void setAvailableSessionType(int[] availableSessionType) {
            this.availableSessionType = availableSessionType;
        }

        /**
         * Returns a new array without type 96, keeping the original order, and leaves the stored
         * field untouched. Example: {1, 96, 4} gives {1, 4}. When every entry is 96 or the array
         * is empty, it logs an error and returns null, and a null field also gives null, so
         * callers must handle null rather than an empty array.
         */
        public int[] getAvailableSessionType() {

            if (availableSessionType != null) {
                List<Integer> temp = new ArrayList<>();
                for (int i = 0;i < availableSessionType.length;i++) {
                    //过滤掉96类型
                    if (availableSessionType[i] != 96) {
                        temp.add(availableSessionType[i]);
                    }
                }
                if (temp.size() == 0) {
                    // Logs under TAG, the simple class name EffectiveContractData, before
                    // returning null.
                    LogUtils.e(TAG," getAvailableSessionType type size is 0 ");
                    return null;
                }else {
                    // Copies the kept values into an int array of exactly the kept size.
                    int[] ary1 = new int[temp.size()];
                    for (int i=0;i< temp.size();i++){
                        ary1[i] = temp.get(i);
                    }

                    return ary1;
                }
            } else {
                return availableSessionType;
            }
        }

        public void setPowerSession(boolean powerSession) {
            this.powerSession = powerSession;
        }

        /**
         * Data's own power-session flag, separate from the one on each EffectiveContract.
         */
        public boolean getPowerSession() {
            return powerSession;
        }

        public boolean isHistoryContract() {
            return historyContract;
        }

        public void setHistoryContract(boolean historyContract) {
            this.historyContract = historyContract;
        }

        public void setEffectiveSessionType(int[] effectiveSessionType) {
            this.effectiveSessionType = effectiveSessionType;
        }

        public int[] getEffectiveSessionType() {
            return effectiveSessionType;
        }

        public int[] getPowerSessionType() {
            return powerSessionType;
        }
    }

    /**
     * One contract, with session counts and service dates held as doubles; the accessors only read
     * and write fields, and nothing here computes a derived value.
     */
    public class EffectiveContract extends Entry {
        private int clientSn;
        private int contractSn;
        /**
         * Like clientSn and contractSn, an int identifier stored as given.
         */
        private int supplementContractSn;
        //新手
        private boolean IsNewbie;
        //首次预约时间
        private String FirstBookingTime;
        /**
         * Held as a double, while Data.firstServiceStartDate is a long, so moving a value between
         * them needs an explicit cast.
         */
        private double serviceStartDate;
        private double serviceEndDate;
        /**
         * The counts below are independent fields; nothing here checks that they add up to
         * contractTotalSessions or availableSessions.
         */
        private double sessions;
        //赠送课时
        private double sessionBonus;
        //基准课时
        private double contractTotalSessions;
        //过去已经预约课时
        private double pastBookingSessions;
        //过去预定视频课时
        private double videoUsedSessions;

        //过去大堂预约课时
        private double pastLobbyBookingSessions;

        //可以预约课时
        private double availableSessions;
        private String productName;
        //未来/将来 预约课时
        private double futureBookingSessions;

        /**
         * Array of the records defined in SupplementContractRecords below; null unless set.
         */
        private SupplementContractRecords[] supplementContractRecords;

        private String productNameEn;
        private String productNameLocal;
        /**
         * Raw payment type code; no constants for it appear here.
         */
        private int paymentType;
        private boolean isInService;

        private int productSn;
        /**
         * Raw product type number, kept apart from productStatus.
         */
        private int productType;
//      迟约课时
        private double lateBookingSessions;
        //       缺席课时
        private double absentBookingSessions;
        //       退约课时
        private double refundBookingSessions;
        /**
         * Raw status code; the PRODUCT_STATUS_* constants of the enclosing class name the values 1
         * to 6.
         */
        private int productStatus;
        private double pastOneOnOneBookingSessions;
        //       是否一对一
        private boolean isOneOnOneContract;
        /**
         * Per-contract flag, separate from Data.powerSession; nothing here keeps the two in sync.
         */
        private boolean powerSession;
        /**
         * Unlike Data.getAvailableSessionType, this contract-level array is returned as stored,
         * with type 96 not filtered out.
         */
        private int[] availableSessionType;
        /**
         * Only a getter exists, so this array is null unless it is filled outside the accessors.
         */
        private ProductSessionRulesBean[] productSessionRules;

        public int[] getAvailableSessionType() {
            return availableSessionType;
        }

        public void setAvailableSessionType(int[] availableSessionType) {
            // Keeps the caller's array as is, type 96 included.
            this.availableSessionType = availableSessionType;
        }


        public void setClientSn(int clientSn) {
            this.clientSn = clientSn;
        }

        public int getClientSn() {
            return clientSn;
        }

        public void setContractSn(int contractSn) {
            this.contractSn = contractSn;
        }

        public int getContractSn() {
            return contractSn;
        }

        public void setSupplementContractSn(int supplementContractSn) {
            this.supplementContractSn = supplementContractSn;
        }

        public int getSupplementContractSn() {
            return supplementContractSn;
        }

        public void setFutureBookingSessions(double futureBookingSessions) {
            this.futureBookingSessions = futureBookingSessions;
        }

        public double getFutureBookingSessions() {
            return futureBookingSessions;
        }

        public void setIsNewbie(boolean IsNewbie) {
            this.IsNewbie = IsNewbie;
        }

        public boolean getIsNewbie() {
            return IsNewbie;
        }

        public void setProductStatus(int productStatus) {
            this.productStatus = productStatus;
        }

        public int getProductStatus() {
            return productStatus;
        }

        public void setRefundBookingSessions(double refundBookingSessions) {
            this.refundBookingSessions = refundBookingSessions;
        }

        public double getRefundBookingSessions() {
            return refundBookingSessions;
        }

        public void setIsOneOnOneContract(boolean isOneOnOneContract) {
            this.isOneOnOneContract = isOneOnOneContract;
        }

        public boolean getIsOneOnOneContract() {
            return isOneOnOneContract;
        }

        public void setPowerSession(boolean powerSession) {
            this.powerSession = powerSession;
        }

        public boolean getPowerSession() {
            return powerSession;
        }

        public void setAbsentBookingSessions(double absentBookingSessions) {
            this.absentBookingSessions = absentBookingSessions;
        }

        public double getAbsentBookingSessions() {
            return absentBookingSessions;
        }

        public void setFirstBookingTime(String FirstBookingTime) {
            this.FirstBookingTime = FirstBookingTime;
        }

        public String getFirstBookingTime() {
            return FirstBookingTime;
        }

        public void setContractTotalSessions(double contractTotalSessions) {
            this.contractTotalSessions = contractTotalSessions;
        }

        public double getContractTotalSessions() {
            return contractTotalSessions;
        }

        public void setServiceStartDate(double serviceStartDate) {
            this.serviceStartDate = serviceStartDate;
        }

        public double getServiceStartDate() {
            return serviceStartDate;
        }

        public void setVideoUsedSessions(double videoUsedSessions) {
            this.videoUsedSessions = videoUsedSessions;
        }

        public double getVideoUsedSessions() {
            return videoUsedSessions;
        }

        public void setSupplementContractRecords(SupplementContractRecords[] supplementContractRecords) {
            this.supplementContractRecords = supplementContractRecords;
        }

        public SupplementContractRecords[] getSupplementContractRecords() {
            return supplementContractRecords;
        }

        public void setProductNameEn(String productNameEn) {
            this.productNameEn = productNameEn;
        }

        public String getProductNameEn() {
            return productNameEn;
        }

        public void setProductNameLocal(String productNameLocal) {
            this.productNameLocal = productNameLocal;
        }

        public String getProductNameLocal() {
            return productNameLocal;
        }

        public void setServiceEndDate(double serviceEndDate) {
            this.serviceEndDate = serviceEndDate;
        }

        public double getServiceEndDate() {
            return serviceEndDate;
        }

        public void setSessions(double sessions) {
            this.sessions = sessions;
        }

        public double getSessions() {
            return sessions;
        }

        public void setPastBookingSessions(double pastBookingSessions) {
            this.pastBookingSessions = pastBookingSessions;
        }

        public double getPastBookingSessions() {
            return pastBookingSessions;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductName() {
            return productName;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setAvailableSessions(double availableSessions) {
            this.availableSessions = availableSessions;
        }

        public double getAvailableSessions() {
            return availableSessions;
        }

        public void setLateBookingSessions(double lateBookingSessions) {
            this.lateBookingSessions = lateBookingSessions;
        }

        public double getLateBookingSessions() {
            return lateBookingSessions;
        }

        public void setSessionBonus(double sessionBonus) {
            this.sessionBonus = sessionBonus;
        }

        public double getSessionBonus() {
            return sessionBonus;
        }

        public void setPastLobbyBookingSessions(double pastLobbyBookingSessions) {
            this.pastLobbyBookingSessions = pastLobbyBookingSessions;
        }

        public double getPastLobbyBookingSessions() {
            return pastLobbyBookingSessions;
        }

        public void setProductSn(int productSn) {
            this.productSn = productSn;
        }

        public int getProductSn() {
            return productSn;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getProductType() {
            return productType;
        }

        public void setPastOneOnOneBookingSessions(double pastOneOnOneBookingSessions) {
            this.pastOneOnOneBookingSessions = pastOneOnOneBookingSessions;
        }

        public double getPastOneOnOneBookingSessions() {
            return pastOneOnOneBookingSessions;
        }

        public void setIsInService(boolean isInService) {
            this.isInService = isInService;
        }

        public boolean isInService() {
            return isInService;
        }

        /**
         * Returns the stored array itself, so a caller's changes to its elements affect this
         * contract.
         */
        public ProductSessionRulesBean[] getProductSessionRules() {
            return productSessionRules;
        }

        /**
         * One rule of the contract's product: the services (serviceId, e.g. 1 for sessions on
         * demand) it allows.
         */
        public class ProductSessionRulesBean {
            private int[] serviceId;

            /**
             * Returns the field array itself; there is no setter, so it is null unless filled
             * outside this class.
             */
            public int[] getServiceId() {
                return serviceId;
            }
        }
    }


    /**
     * A supplement record of a contract: its number, a creation time kept as a string, a type
     * number and a validity flag.
     */
    public class SupplementContractRecords extends Entry {
        private int sn;
        private String createTime;
        private int typeSn;

        private boolean valid;

        public void setTypeSn(int typeSn) {
            this.typeSn = typeSn;
        }

        public int getTypeSn() {
            return typeSn;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public boolean getValid() {
            return valid;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        public int getSn() {
            return sn;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
