/*
 * Retrofit endpoint that fetches startup data as a single wrapped result rather than a page.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;

import top.elmeza.vod.bean.BaseResult;
import top.elmeza.vod.bean.StartBean;

public interface StartupApi {
    /**
     * 启动数据
     */
    @GET("/api.php/v1.main/startup")
    Observable<BaseResult<StartBean>> getStartup();
}
