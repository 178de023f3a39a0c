package top.elmeza.vod.bean;

/** An envelope whose {@code data} is one page of a list. */
public class PageResult<T> extends BaseResult<Page<T>> {
}
