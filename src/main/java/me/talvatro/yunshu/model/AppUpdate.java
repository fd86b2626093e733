/*
 * Holds a parsed update-check result and turns its nested record into the update library's Update
 * object. resultCode and message sit beside data, and data's DataBean wraps a single RecordBean.
 * parseUpdate reads that record through its getters and maps its fields onto Update setters,
 * turning the two int flags into booleans. The setters must fill data and its record before
 * parseUpdate is called; otherwise none of the record's fields reach the Update.
 */
package me.talvatro.yunshu.model;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Holds resultCode, message and a nested record; parseUpdate copies the record's fields into an
 * Update built from the given response.
 */
public class AppUpdate {

    private int resultCode;
    private String message;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * If data or its record is null, the Update returned has only the response and none of the record
     * fields.
     */
    public Update parseUpdate(String response) {
        // The Update is built from the raw response first, so the same object comes back whether
        // or not the record branch runs.
        Update update = new Update(response);
        // Both checks are needed: when data is null, calling getRecord on it would throw a
        // NullPointerException before the record test is reached.
        if (getData() != null && getData().getRecord() != null) {
            update.setUpdateTime(getData().getRecord().getUpdate_time());
            update.setUpdateUrl(getData().getRecord().getUpdate_url());
            // Integer.parseInt throws NumberFormatException when new_version_code is null or not a
            // plain decimal integer, and parseUpdate does not catch it. For example, "12" gives
            // 12, but "1.2" throws.
            update.setVersionCode(Integer.parseInt(getData().getRecord().getNew_version_code()));
            update.setVersionName(getData().getRecord().getNew_version());
            update.setUpdateContent(getData().getRecord().getChange_log());
            // Only the exact value 1 counts as true. For example, is_mandatory 1 gives forced
            // true, while 0 or 2 gives false. setIgnore on the next line follows the same rule.
            update.setForced(getData().getRecord().getIs_mandatory() == 1);
            update.setIgnore(getData().getRecord().getIs_ignore() == 1);
        }
        return update;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public static class DataBean {

        private RecordBean record;

        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        public static class RecordBean {
            /**
             * binary, platform and name are stored here, but parseUpdate copies none of them into
             * the Update.
             */
            private int binary;
            private String update_url;
            private long update_time;
            private String change_log;
            private String platform;
            private String new_version;
            /**
             * This is kept as a String, unlike the int flags; parseUpdate converts it to the int
             * version code.
             */
            private String new_version_code;
            private String name;
            private int is_mandatory;
            private int is_ignore;

            public int getBinary() {
                return binary;
            }

            public String getChange_log() {
                return change_log;
            }

            public int getIs_ignore() {
                return is_ignore;
            }

            public int getIs_mandatory() {
                return is_mandatory;
            }

            public String getName() {
                return name;
            }

            public String getNew_version() {
                return new_version;
            }

            public String getNew_version_code() {
                return new_version_code;
            }

            public String getPlatform() {
                return platform;
            }

            public long getUpdate_time() {
                return update_time;
            }

            public String getUpdate_url() {
                return update_url;
            }

            public void setBinary(int binary) {
                this.binary = binary;
            }

            public void setChange_log(String change_log) {
                this.change_log = change_log;
            }

            public void setIs_ignore(int is_ignore) {
                this.is_ignore = is_ignore;
            }

            public void setIs_mandatory(int is_mandatory) {
                this.is_mandatory = is_mandatory;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNew_version(String new_version) {
                this.new_version = new_version;
            }

            public void setNew_version_code(String new_version_code) {
                this.new_version_code = new_version_code;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public void setUpdate_time(long update_time) {
                this.update_time = update_time;
            }

            public void setUpdate_url(String update_url) {
                this.update_url = update_url;
            }
        }
    }
}
