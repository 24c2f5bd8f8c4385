/*
 * Groups one month's daily income entries, reusing the income model's MonthListBean, with that
 * month's total string and integer year and month; it is a plain holder, not a response, and
 * getMonth_list creates an empty list on first access when none is set.
 */
package com.seldarel.model;

import java.util.ArrayList;
import java.util.List;

public class HnLiveRoomIncomeRvModel {
    private List<HnLiveRoomIncomeModel.DBean.MonthListBean> month_list;
    private String month_total_dot;
    /**
     * Both stay 0 until set, and nothing checks that month lies in 1 to 12.
     */
    private int month;
    private int year;
      public List<HnLiveRoomIncomeModel.DBean.MonthListBean> getMonth_list() {
          if (month_list==null){
              month_list=new ArrayList<>();
          }
          return month_list;
      }

      public void setMonth_list( List<HnLiveRoomIncomeModel.DBean.MonthListBean> month_list ) {
          this.month_list = month_list;
      }

      public String getMonth_total_dot() {
          return month_total_dot;
      }

      public void setMonth_total_dot(String month_total_dot) {
          this.month_total_dot = month_total_dot;
      }

      public int getYear() {
          return year;
      }

      public void setYear(int year) {
          this.year = year;
      }

      public int getMonth() {
          return month;
      }

      public void setMonth(int month) {
          this.month = month;
      }
}
