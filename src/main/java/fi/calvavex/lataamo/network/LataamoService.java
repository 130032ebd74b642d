/*
 * Declares the HTTP API as a Retrofit interface: each method maps to one request, with path
 * segments, query parameters and bodies filled from its arguments and responses converted into
 * model types. Most methods return RxJava Observables, which send the request when subscribed; the
 * ones returning Call run only when executed or enqueued, so callers can block on them. Paths
 * starting with a slash resolve from the server root, the others relative to the base URL's path.
 * Several methods take a server-supplied apiUrl in place of a fixed path, so links found in
 * earlier responses can be followed directly.
 */
package fi.calvavex.lataamo.network;

import fi.calvavex.lataamo.model.Author;
import fi.calvavex.lataamo.model.Feedback;
import fi.calvavex.lataamo.model.FeedbackResponce;
import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.model.StoriesJsonContainer;
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.model.api.CustomerNumberRequest;
import fi.calvavex.lataamo.model.api.CustomerNumberResponse;
import fi.calvavex.lataamo.model.api.GenericNetworkResponse;
import fi.calvavex.lataamo.model.api.History;
import fi.calvavex.lataamo.model.api.HistoryResponse;
import fi.calvavex.lataamo.model.api.Rating;
import fi.calvavex.lataamo.model.api.Share;
import fi.calvavex.lataamo.model.api.ShareResponse;
import fi.calvavex.lataamo.model.api.Voucher;
import fi.calvavex.lataamo.model.api.VoucherLoginResponse;
import fi.calvavex.lataamo.model.authentication.Authentication;
import fi.calvavex.lataamo.model.authentication.UserData;
import fi.calvavex.lataamo.model.page.AuthorsContent;
import fi.calvavex.lataamo.model.page.CharactersContent;
import fi.calvavex.lataamo.model.page.IssuesContent;
import fi.calvavex.lataamo.model.page.Page;
import fi.calvavex.lataamo.model.page.StoriesContent;
import fi.calvavex.lataamo.model.page.ThemesContent;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LataamoService {

    // Authentication
    @POST("/api/v2/voucher/authenticate")
    Observable<VoucherLoginResponse> voucherAuthenticate(@Body Voucher voucher);

    /**
     * The body is returned raw, with no model conversion.
     */
    @GET("sacu/logout")
    Observable<ResponseBody> logOut();

    /**
     * Unlike voucherAuthenticate, this path has no leading slash, so it is resolved against the
     * base URL's path.
     */
    @GET("api/v2/authenticate")
    Observable<Authentication> getAuthenticate();

    // User data
    @GET("api/v2/users/{userId}/data?version=2")
    Observable<UserData> getUserData(@Path("userId") String userId);


    // Feedback

    @POST("/api/v2/feedback")
    Observable<FeedbackResponce> sendFeedBack(@Body Feedback feedback);

    // Issues (Lehdet)

    @GET("api/v2/stories?")
    Observable<StoriesJsonContainer> getStories(@Query("author") String authorApiPath, @Query("character") String characterApiPath,
                                   @Query("limit")String limit,  @Query("offset") String offset, @Query("order") String order);

    /**
     * The id is placed into the path, so getIssue(5) requests api/v2/issues/5 relative to the base
     * URL.
     */
    @GET("api/v2/issues/{id}")
    Observable<Issue> getIssue(@Path("id") int id);

    /**
     * A fixed query can sit in the annotation; here it is added to every request made through this
     * method.
     */
    @GET("api/v2/issues/{id}?stories-full=1")
    Observable<Issue> getFullIssue(@Path("id") int id);

    /**
     * Same request as getFullIssue by id, but as a Call for callers that run it directly instead
     * of subscribing.
     */
    @GET("api/v2/issues/{id}?stories-full=1")
    Call<Issue> getSynchronousFullIssue(@Path("id") int id);

    /**
     * Each map entry becomes one query parameter; Retrofit rejects null keys or values in a
     * QueryMap.
     */
    @GET("/api/v2/issues")
    Observable<IssuesContent> getIssuesContent(@QueryMap Map<String, String> options);


    // Stories (Jutut)

    @GET("api/v2/stories/{id}")
    Observable<Story> getStory(@Path("id") int id);

    /**
     * Overloads the int version; the string argument is used as the path.
     */
    @GET("{apiUrl}?&stories-full=1")
    Observable<Issue> getFullIssue(@Path("apiUrl") String apiUrl);

    @GET("{apiUrl}")
    Observable<Issue> getIssue(@Path("apiUrl") String apiUrl);

    /**
     * encoded = true inserts apiUrl without escaping, so a value such as "api/v2/issues" keeps its
     * slashes as path separators.
     */
    @GET("{apiUrl}")
    Observable<IssuesContent> getIssuesContent(@Path(value = "apiUrl", encoded = true) String apiUrl,
                                                                  @QueryMap Map<String, String> options);

    /**
     * The token is appended as a query parameter.
     */
    @GET("{apiUrl}")
    Observable<ResponseBody> getResponseBody(@Path("apiUrl") String apiUrl,
                                 @Query("token") String token);

    /**
     * Returns the raw body as a Call for direct execution.
     */
    @GET("{apiUrl}")
    Call<ResponseBody> getSynchronousResponse(@Path(value = "apiUrl", encoded = true) String apiUrl);

    /**
     * Wrapping in Response exposes the status code and headers; with the RxJava adapter a non-2xx
     * reply is emitted as a Response rather than as an error.
     */
    @GET("{apiUrl}")
    Observable<Response<ResponseBody>> getResponse(@Path(value = "apiUrl", encoded = true) String apiUrl);

    /**
     * Overloads getStory by id for a full path given as a string.
     */
    @GET("{apiUrl}")
    Observable<Story> getStory(@Path("apiUrl") String apiUrl);

    /**
     * Synchronous counterpart of getStory by id.
     */
    @GET("api/v2/stories/{id}")
    Call<Story> getSynchronousStory(@Path("id") int id);

    /**
     * Same paged listing as the overload below, but against a caller-supplied path such as an
     * author's or character's stories.
     */
    @GET("{apiUrl}")
    Observable<StoriesContent> getStoriesContent(@Path(value = "apiUrl", encoded = true) String apiUrl,
                                                                    @QueryMap Map<String, String> options);

    /**
     * Root-relative listing of stories filtered and paged by the options map.
     */
    @GET("/api/v2/stories")
    Observable<StoriesContent> getStoriesContent(@QueryMap Map<String, String> options);

    // Authors
    @GET("/api/v2/authors/{id}")
    Observable<Author> getAuthor(@Path("id") String id);

    /**
     * Listing of authors shaped by the options map.
     */
    @GET("/api/v2/authors")
    Observable<AuthorsContent> getAuthorsContent(@QueryMap Map<String, String> options);

    // Characters
    @GET("/api/v2/characters/{id}")
    Observable<fi.calvavex.lataamo.model.Character> getCharacter(@Path("id") String id);

    /**
     * Listing of characters shaped by the options map.
     */
    @GET("/api/v2/characters")
    Observable<CharactersContent> getCharactersContent(@QueryMap Map<String, String> options);

    // Themes
    @GET("/api/v2/themes")
    Observable<ThemesContent> getThemesContent(@QueryMap Map<String, String> options);

    // Pages

    @GET
    Observable<Page> getPage(@Url String url);



    // Stories
    @POST("api/v2/users/{userId}/ratings/stories/{storyId}")
    Observable<GenericNetworkResponse> postStoryRating(@Path("userId") String userId,
                                                       @Path("storyId") int storyId,
                                                       @Body Rating rating);
    /**
     * PUT and DELETE on the same resource add and remove a favourite; neither sends a body.
     */
    @PUT("/api/v2/users/{userId}/favorites/stories/{storyId}")
    Observable<GenericNetworkResponse> addFavoriteStory(@Path("userId") String userId,
                                                        @Path("storyId") int storyId);
    @DELETE("/api/v2/users/{userId}/favorites/stories/{storyId}")
    Observable<GenericNetworkResponse> removeFavoriteStory(@Path("userId") String userId,
                                                           @Path("storyId") int storyId);

    /**
     * The favourites list uses the same StoriesContent type as the general stories listing.
     */
    @GET("/api/v2/users/{userId}/favorites/stories")
    Observable<StoriesContent> getFavoriteStories(@Path("userId") String userId);

    /**
     * Sends the reading position for a story as the request body.
     */
    @POST("/api/v2/users/{userId}/history/stories/{storyId}")
    Observable<HistoryResponse> setCurrentStoryPage(@Path("userId") String userId,
                                                    @Path("storyId") int storyId,
                                                    @Body History history);

    /**
     * The server's reply carries the share result, which getShareContent can later resolve by its
     * token.
     */
    @POST("/api/v2/users/{userId}/shares")
    Observable<ShareResponse> shareStory(@Path("userId") String userId,
                                         @Body Share share);

    /**
     * The share token is placed into the path to fetch the shared story.
     */
    @GET("/api/v2/shares/stories/{shareToken}")
    Observable<Story> getShareContent(@Path("shareToken") String shareToken);




    // Issues

    @POST("api/v2/users/{userId}/ratings/issues/{issueId}")
    Observable<GenericNetworkResponse> postIssueRating(@Path("userId") String userId,
                                                       @Path("issueId") int issueId,
                                                       @Body Rating rating);
    /**
     * Issue favourites mirror the story favourite endpoints with issues in the path.
     */
    @PUT("/api/v2/users/{userId}/favorites/issues/{issueId}")
    Observable<GenericNetworkResponse> addFavoriteIssue(@Path("userId") String userId,
                                                        @Path("issueId") int issueId);
    @DELETE("/api/v2/users/{userId}/favorites/issues/{issueId}")
    Observable<GenericNetworkResponse> removeFavoriteIssue(@Path("userId") String userId,
                                                           @Path("issueId") int issueId);

    /**
     * Returns the favourite issues in the same type as the general issue listing.
     */
    @GET("/api/v2/users/{userId}/favorites/issues")
    Observable<IssuesContent> getFavoriteIssues(@Path("userId") String userId);

    /**
     * Records the current page for an issue, matching setCurrentStoryPage for stories.
     */
    @POST("/api/v2/users/{userId}/history/issues/{issueId}")
    Observable<HistoryResponse> setCurrentIssuePage(@Path("userId") String userId,
                                                    @Path("issueId") int issueId,
                                                    @Body History history);


    // Subscription
    @POST("/api/v2/users/{userId}/subscriptions/customer-number")
    Observable<Response<CustomerNumberResponse>> addCustomerNumber(@Path("userId") String userId,
                                                                   @Body CustomerNumberRequest body);
}
