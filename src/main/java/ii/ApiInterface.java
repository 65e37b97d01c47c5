/*
 * Fetches the chat script from a full URL supplied with each call.
 */
package ii;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {
    @GET
    Call<List<ChatItem>> getChat(@Url String url);
}
