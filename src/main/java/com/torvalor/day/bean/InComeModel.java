/*
 * One page of a teacher's income. The transactions sit one level down in transactionList, together
 * with the total page count.
 */
package com.torvalor.day.bean;

import java.util.List;

/**
 * A teacher's income records, one page of transactions.
 */
public class InComeModel {

    private TransactionListBean transactionList;

    public TransactionListBean getTransactionList() {
        return transactionList;
    }

    public static class TransactionListBean {

        /**
         * The total number of pages, to compare with the page number being requested when loading
         * more.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String createDate;
            /**
             * Kept as text, like createDate; no parsing happens in this class.
             */
            private String money;
            private String remark;

            public String getCreateDate() {
                return createDate;
            }

            public String getMoney() {
                return money;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
