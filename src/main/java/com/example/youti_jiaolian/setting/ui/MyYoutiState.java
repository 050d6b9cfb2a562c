/*
 * Plain value holder tied to the my-youti settings activity; it has no logic, and every number
 * starts at zero and every string at null until code in the package assigns it.
 */
package com.example.youti_jiaolian.setting.ui;

final class MyYoutiState
{
    String key;
    int height;
    int width;
    String label;
    int minValue;
    int maxValue;
    int pageIndex;
    double price;
    double rating;
    double discount;
    double cost;
    int pageSize;
    int total;
    int status;
    String name;
    int sex;
    int age;
    String phone;
    int orderNum;
    int servNum;
    int favCount;
    double starRating;
    double zlRating;
    double nrRating;
    double tdRating;
    int todayIncome;
    int historyIncome;
    int cmtNum;

    MyYoutiState(SettingMyYoutiActivity activity)
    {
        this.activity = activity;
    }

    final SettingMyYoutiActivity activity;
}
