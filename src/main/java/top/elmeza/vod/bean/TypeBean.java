package top.elmeza.vod.bean;

import java.util.List;

import app.home.listener.HomeViewModel;

/** A video category and the cards of its home page. */
public class TypeBean implements HomeViewModel {

    private int typeId;
    private String typeName;
    private HomeViewModel.Detail detail;
    private List<CardBean> cardList;

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    @Override
    public HomeViewModel.Detail getDetail() {
        return detail;
    }

    /** Same value as {@link #getTypeName()}. */
    public String getName() {
        return typeName;
    }

    public List<CardBean> getCardList() {
        return cardList;
    }
}
