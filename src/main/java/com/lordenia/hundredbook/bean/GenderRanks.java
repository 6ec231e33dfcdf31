/*
 * Two lists of rankings, one per gender; MaleBean and FemaleBean hold the same _id and title pair
 * but are separate classes, so code taking one does not take the other.
 */
package com.lordenia.hundredbook.bean;

import java.util.List;

/**
 * The rankings by gender (GET v3/ranking/gender): {"male":[{"_id","title"}],"female":[{"_id","title"}]}.
 */
public class GenderRanks {
    private List<MaleBean> male;
    private List<FemaleBean> female;

    public List<MaleBean> getMale() {
        return male;
    }

    public List<FemaleBean> getFemale() {
        return female;
    }

    public static class MaleBean {
        /**
         * _id is kept as a string, under the key's own name.
         */
        private String _id;
        private String title;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class FemaleBean {
        private String _id;
        private String title;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }
    }
}
