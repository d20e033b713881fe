/*
 * Declares the GET calls that Retrofit builds; every answer is a ResultData parsed by the Gson
 * converter that ApiClient installs.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;
import com.norsalix.art.model.ServerData;
import com.norsalix.art.request.ResultData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app server's calls.
 */
public interface ApiService {
    /**
     * For example, getPage("p1", "0", 20) requests page?id=p1&from=0&count=20 under the base URL.
     */
    @GET("page")
    Call<ResultData<List<PaintingTaskBrief>>> getPage(@Query("id") String pageId, @Query("from") String from, @Query("count") int count);

    @GET("search")
    Call<ResultData<SearchResult>> search(@Query("keywords") String keywords);

    @GET("server_data")
    Call<ResultData<ServerData>> getServerData();
}
