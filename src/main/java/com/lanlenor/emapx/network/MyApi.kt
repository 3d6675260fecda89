/*
 * Declares the app's Retrofit HTTP interface for login, signup, profile, use cases, member search,
 * groups and map events, and builds the client that implements it. Callers get an instance through
 * the companion's invoke, which wraps the given interceptor in an OkHttpClient, points Retrofit at
 * Config.base_url and generates the interface. Each method returns an unexecuted Call, so nothing
 * is sent until the caller runs execute or enqueue. Most endpoints take a HashMap that Retrofit
 * spreads into the query string, a form body or multipart parts, depending on each method's
 * annotation.
 */
package com.lanlenor.emapx.network

import com.lanlenor.emapx.model.EventSaveResponse
import com.lanlenor.emapx.model.LoginUserResponse
import com.lanlenor.emapx.model.MapDetailResponse
import com.lanlenor.emapx.model.NearByEventResponse
import com.lanlenor.emapx.model.ReportEventResponse
import com.lanlenor.emapx.model.SearchMemberResponse
import com.lanlenor.emapx.model.group.GroupListResponse
import com.lanlenor.emapx.model.group.MemberListResponse
import com.lanlenor.emapx.model.useCases.UseCaseResponse
import com.lanlenor.emapx.utilities.Config
import com.lanlenor.pabs.network.NetworkConnectionInterceptor
import com.lanlenor.usc.module.model.bean.DeleteAccount

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MyApi {

    @FormUrlEncoded
    @POST("auth/login")
    fun userLogin(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("deviceType") device_type: String,
        @Field("deviceToken") fcm_token: String
    ): Call<LoginUserResponse>


    @Multipart
    @POST("auth/register")
    fun userSignUp(
        @Part userName: MultipartBody.Part,
        @Part eMail: MultipartBody.Part,
        @Part password: MultipartBody.Part,
        @Part deviceType: MultipartBody.Part,
        @Part deviceToken: MultipartBody.Part,
        @Part image: MultipartBody.Part,
        @PartMap params: HashMap<String, String>
    ): Call<LoginUserResponse>

    /**
     * Retrofit leaves out any part whose argument is null, so a caller can send only the fields it
     * wants to change. The token travels in the URL query, and the map entries become request
     * headers rather than parts.
     */
    @Multipart
    @POST("v2/updateprofile")
    fun updateProfile(
        @Part("fname") fName: RequestBody?,
        @Part("lname") lName: RequestBody?,
        @Part("country") country: RequestBody?,
        @Part("state") state: RequestBody?,
        @Part("city") city: RequestBody?,
        @Part("upassword") password: RequestBody?,
        @Part file: MultipartBody.Part?,
        @Query("token") token: String,
        @HeaderMap params: HashMap<String, String>
    ): Call<LoginUserResponse>

    @GET("v2/usecase/get")
    fun getUseCases(
        @QueryMap params: HashMap<String, String>
    ): Call<UseCaseResponse>

    @GET("users/all?")
    fun getMembersListData(
        @QueryMap params: HashMap<String, String>
    ): Call<SearchMemberResponse>

    @GET("v2/userdetail/getdata?")
    fun getProfile(
        @QueryMap params: HashMap<String, String>
    ): Call<LoginUserResponse>

    /**
     * Although this is a POST, QueryMap puts every parameter in the URL and the body is empty; the
     * same holds for the other POST methods here that take a QueryMap.
     */
    @POST("v2/userevent?")
    fun myMaps(
        @QueryMap params: HashMap<String, String>
    ): Call<NearByEventResponse>

    @POST("group/get/all?")
    fun getGroupList(
        @QueryMap params: HashMap<String, String>
    ): Call<GroupListResponse>

    @POST("group/member/leave")
    fun deleteGroupMember(
        @QueryMap params: HashMap<String, String>
    ): Call<GroupListResponse>

    @POST("group/member/add")
    fun addGroupMembers(
        @QueryMap params: HashMap<String, String>
    ): Call<GroupListResponse>

    @POST("group/member/block")
    fun blockGroupMember(
        @QueryMap params: HashMap<String, String>
    ): Call<GroupListResponse>

    @POST("group/member/unblock")
    fun unBlockGroupMember(
        @QueryMap params: HashMap<String, String>
    ): Call<GroupListResponse>

    @POST("group/get/blockedlist?")
    fun getBlockedUser(
        @QueryMap params: HashMap<String, String>
    ): Call<MemberListResponse>

    @POST("group/get/memberlist?")
    fun getGroupMemberList(
        @QueryMap params: HashMap<String, String>
    ): Call<MemberListResponse>

    @POST("group/add")
    fun addGroup(
        @QueryMap params: HashMap<String, String>
    ): Call<GroupListResponse>

    @DELETE("group/delete")
    fun deleteGroupData(
        @QueryMap params: HashMap<String, String>
    ): Call<GroupListResponse>

    /**
     * Unlike the QueryMap endpoints, these map entries are form-encoded into the request body.
     */
    @FormUrlEncoded
    @POST("emap/eventgallery/search/get")
    fun searchEvents(
        @FieldMap params: HashMap<String, String>
    ): Call<NearByEventResponse>

    @FormUrlEncoded
    @POST("events/add")
    fun saveUserMapsDetails(
        @FieldMap params: HashMap<String, String>
    ): Call<EventSaveResponse>

    @FormUrlEncoded
    @POST("events/update")
    fun updateUserMapsDetails(
        @FieldMap params: HashMap<String, String>
    ): Call<EventSaveResponse>

    @GET("emap/eventgallery/get?")
    fun nearbyEvents(
        @QueryMap params: HashMap<String, String>
    ): Call<NearByEventResponse>

    @POST("v2/eventdetail?")
    fun getMapDetail(
        @QueryMap params: HashMap<String, String>
    ): Call<MapDetailResponse>

    /**
     * Declared as returning a nullable Call, so callers need a null check or safe call before
     * executing it.
     */
    @DELETE("delete/user")
    fun deleteAccount(
        @QueryMap param: HashMap<String, String>
    ): Call<DeleteAccount>?

    @POST("events/report?")
    fun reportMaps(
        @QueryMap params: HashMap<String, String>
    ): Call<ReportEventResponse>

    companion object {
        // Operator invoke lets callers write MyApi(interceptor) like a constructor call; each call
        // builds a new OkHttpClient and Retrofit instance.
        operator fun invoke(networkConnectionInterceptor: NetworkConnectionInterceptor): MyApi {

            return getClient(networkConnectionInterceptor).create(MyApi::class.java)
        }

        fun getClient(networkConnectionInterceptor: NetworkConnectionInterceptor): Retrofit {
            val okkHttpClient = OkHttpClient.Builder().apply {
                addInterceptor(networkConnectionInterceptor)
            }.build()
            // Converters are tried in the order added: the scalars converter takes String and
            // primitive bodies, and all other types fall through to Gson, which would otherwise
            // also claim plain strings and treat them as JSON.
            return Retrofit.Builder()
                .client(okkHttpClient)
                .baseUrl(Config.base_url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

    }

}
