/*
 * Serializable task record with no logic: plain getters and setters over ten ints and four
 * strings, plus two lists of nested DyData and Material holders. Both nested holders are also
 * Serializable, so the whole graph can be written by Java serialization as long as the list
 * objects put into it are serializable too. Unset ints read as 0 and unset strings and lists read
 * as null. No setter checks its input.
 */
package com.example.auxiliarytools.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or renaming a field changes that value, and instances serialized earlier will then fail
 * to deserialize.
 */
public class ForwardCardBean implements Serializable {

    private String card_dy_no;
    private String card_title;
    private int task_id;
    private String device_no;
    private int type;
    private String search;
    private int search_num;
    private int days;
    private int search_index;
    private int follow_num;
    private int forward_num;
    /**
     * letter_min and letter_max are stored independently. Nothing here keeps letter_min at or
     * below letter_max, so any reader must cope with a reversed pair.
     */
    private int letter_min;
    private int letter_max;
    private int letter_number;
    private List<DyData> dy_data;
    private List<Material> material;

    public String getCard_dy_no() {
        return card_dy_no;
    }

    public void setCard_dy_no(String card_dy_no) {
        this.card_dy_no = card_dy_no;
    }

    public String getCard_title() {
        return card_title;
    }

    public void setCard_title(String card_title) {
        this.card_title = card_title;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
     * contents.
     */
    public List<DyData> getDy_data() {
        return dy_data;
    }

    /**
     * Keeps the given reference without copying it, so later edits to that list show through here;
     * null is accepted.
     */
    public void setDy_data(List<DyData> dy_data) {
        this.dy_data = dy_data;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public int getSearch_num() {
        return search_num;
    }

    public void setSearch_num(int search_num) {
        this.search_num = search_num;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getSearch_index() {
        return search_index;
    }

    public void setSearch_index(int search_index) {
        this.search_index = search_index;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getForward_num() {
        return forward_num;
    }

    public void setForward_num(int forward_num) {
        this.forward_num = forward_num;
    }

    public int getLetter_min() {
        return letter_min;
    }

    public void setLetter_min(int letter_min) {
        this.letter_min = letter_min;
    }

    public int getLetter_max() {
        return letter_max;
    }

    public void setLetter_max(int letter_max) {
        this.letter_max = letter_max;
    }

    public int getLetter_number() {
        return letter_number;
    }

    public void setLetter_number(int letter_number) {
        this.letter_number = letter_number;
    }

    public List<Material> getMaterial() {
        return material;
    }

    public void setMaterial(List<Material> material) {
        this.material = material;
    }

    /**
     * Pairs a dy_no with a dy_name as one entry of dy_data; both strings stay null until set.
     */
    public static class DyData  implements Serializable {

        private String dy_no;
        private String dy_name;

        public String getDy_no() {
            return dy_no;
        }

        public void setDy_no(String dy_no) {
            this.dy_no = dy_no;
        }

        public String getDy_name() {
            return dy_name;
        }

        public void setDy_name(String dy_name) {
            this.dy_name = dy_name;
        }
    }

    /**
     * One entry of material: a msg and a link, each kept exactly as given with no format check.
     */
    public static class Material implements Serializable {

        private String msg;
        private String link;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
