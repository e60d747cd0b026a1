/*
 * Gson target for a schedule response: the tbl_programme array maps to a list of programmes, each
 * with a title, date and start time kept as strings.
 */
package com.mireno.tvchannelsguide.models;

import java.util.List;

/**
 * One channel's programme schedule.
 */
public class ActivityChannelScheduleModel {

    private List<TblProgrammeBean> tbl_programme;

    public List<TblProgrammeBean> getTbl_programme() {
        return tbl_programme;
    }

    public static class TblProgrammeBean {

        private String prog_title;
        private String prog_date;
        private String start_time;

        public String getProg_title() {
            return prog_title;
        }

        public String getProg_date() {
            return prog_date;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
