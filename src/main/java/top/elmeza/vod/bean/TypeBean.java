package top.elmeza.vod.bean;

import java.util.List;

/** A video category and the cards of its home page. */
public class TypeBean {

    private int typeId;
    private String typeName;
    private List<CardBean> cardList;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /** Same value as {@link #getTypeName()}. */
    public String getName() {
        return typeName;
    }

    public List<CardBean> getCardList() {
        return cardList;
    }
}
