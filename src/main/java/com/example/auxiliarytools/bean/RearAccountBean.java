/*
 * Serializable task record holding an int id, a device_no, an int implement_type, a text
 * implement_content and one nested Parameter object. It only stores and returns values: ints
 * default to 0 and references to null.
 */
package com.example.auxiliarytools.bean;

import java.io.Serializable;

public class RearAccountBean implements Serializable {

    private int task_id;
    private String device_no;
    private int implement_type;
    private String implement_content;
    /**
     * Holds a single Parameter reference, not a copy. It stays null until setParameter is called,
     * so readers must check it before calling its getters.
     */
    private Parameter parameter;

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public int getImplement_type() {
        return implement_type;
    }

    public void setImplement_type(int implement_type) {
        this.implement_type = implement_type;
    }

    public String getImplement_content() {
        return implement_content;
    }

    public void setImplement_content(String implement_content) {
        this.implement_content = implement_content;
    }

    public Parameter getParameter() {
        return parameter;
    }

    public void setParameter(Parameter parameter) {
        this.parameter = parameter;
    }

    /**
     * Every field here, min and max included, is a String. Any numeric use needs the caller to
     * parse the text and to handle null or non-numeric values.
     */
    public static class Parameter  implements Serializable {

        /**
         * min and max are not compared when set, so a min larger than max passes through
         * unchanged.
         */
        private String min;

        private String max;
        private String video;
        private String give_up;
        private String home_page;
        private String collection;

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getGive_up() {
            return give_up;
        }

        public void setGive_up(String give_up) {
            this.give_up = give_up;
        }

        public String getHome_page() {
            return home_page;
        }

        public void setHome_page(String home_page) {
            this.home_page = home_page;
        }

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }
    }
}
