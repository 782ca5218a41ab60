/*
 * Mutable parameters for a help-document list query: product id, document language, keyword and
 * tag ids. The no-arg constructor fills in product 1 and ZH_CN and leaves keyword and tag list
 * null, which is the form UserServiceHelpActivity sends on every resume. Each field can be changed
 * afterward through its setter.
 */
package com.ralranix.agri.v4.user.network.bean.help;

import java.util.List;

public final class UserHelpDocQueryBean {
    public static final int AGRI_PRODUCT_ID = 1;
    public static final String EN_US = "en_US";
    public static final String ZH_CN = "zh_CN";
    /**
     * Companion has only a private constructor and no members; the constants live directly on the
     * outer class.
     */
    public static final Companion Companion = new Companion();
    private int product_id;
    private String doc_lang;
    private String key_word;
    /**
     * The list is stored as passed, without copying, so later changes to the caller's list are
     * visible through this bean.
     */
    private List<Integer> tag_id_list;

    public UserHelpDocQueryBean(int product_id, String doc_lang, String key_word, List<Integer> tag_id_list) {
        this.product_id = product_id;
        this.doc_lang = doc_lang;
        this.key_word = key_word;
        this.tag_id_list = tag_id_list;
    }

    public UserHelpDocQueryBean() {
        // The literal 1 here equals AGRI_PRODUCT_ID.
        this(1, ZH_CN, null, null);
    }

    public final String getDoc_lang() {
        return doc_lang;
    }

    public final String getKey_word() {
        return key_word;
    }

    public final int getProduct_id() {
        return product_id;
    }

    public final List<Integer> getTag_id_list() {
        return tag_id_list;
    }

    public final void setDoc_lang(String doc_lang) {
        this.doc_lang = doc_lang;
    }

    public final void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public final void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public final void setTag_id_list(List<Integer> tag_id_list) {
        this.tag_id_list = tag_id_list;
    }

    public static final class Companion {
        private Companion() {}
    }
}
