package com.solrinix.genappportal.control;

import android.util.Log;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genappportal.model.CustomerMst;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WEBUTIL {

	/**
	 * Fetches one page of pay transactions from the Shop2Shop endpoint. It never throws: on any
	 * failure it returns an empty list and appends an HTML-formatted code and message to
	 * connection.ErrorMessage, so callers must check that buffer rather than the list size alone.
	 */
	public static List<JSONObject> SearchRabbitPayTxan(String keyword, String shopcode, int fromap, int toap, int page, int pageMax, boolean pagination, boolean mem_reset)
	{
		List<JSONObject> post_list = new ArrayList<>();
		// Clears the shared connection state first, so paging fields and globals from an earlier
		// call cannot leak into this result when the request fails early.
		GLOBAL_SESSION.connection.ResetGlobals();

		String Url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

		try
		{
			// Both the app ID and the module must be non-empty, even though the X-APP message
			// below names only the App-ID.
			if(!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
				String ActionUrl = Url + "/V1/Shop2Shop/";

				ListMultimap<String, String> post_params = ArrayListMultimap.create();
				post_params.put("action", "GET-PAY-TXAN");
				post_params.put("keyword", keyword);
				post_params.put("shopcode", shopcode);
				post_params.put("fromap", String.valueOf(fromap));
				post_params.put("toap", String.valueOf(toap));
				post_params.put("page", String.valueOf(page));
				post_params.put("pagemax", String.valueOf(pageMax));
				post_params.put("pagination", pagination ? "Y" : "N");
				// mem-reset is sent only when true. When false the key is absent, not "N", unlike
				// pagination.
				if(mem_reset)
					post_params.put("mem-reset", "Y");

				post_params.put("module", GLOBAL_SESSION.CURRENT_MODULE);

				post_params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

				// The returned multimap replaces the local one, so only what AddGlobalParams hands
				// back is posted.
				post_params = GLOBAL_SESSION.connection.AddGlobalParams(post_params, true);

				JSONObject post_obj = GLOBAL_SESSION.connection.getMainPostObject();

				JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(ActionUrl, post_params, post_obj.toString());
				if (result != null) {
					// Success is the string "0", compared case-insensitively. getString throws
					// when CODE or MESSAGE is missing, which lands in the catch as X-0013 rather
					// than in these branches.
					if (!result.getString("CODE").equalsIgnoreCase("0")) {
						if (!result.getString("MESSAGE").isEmpty()) {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						} else {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					} else {
						// get() throws if RESULT is absent, so a success reply without that key
						// becomes X-0013 and skips paging and SetGlobals. A present but non-array
						// RESULT gives an empty list with paging still set.
						if (result.get("RESULT") instanceof JSONArray) {
							JSONArray _PAYTXANS = result.getJSONArray("RESULT");

							for (int inx = 0; inx < _PAYTXANS.length(); inx++) {
								// Null entries are skipped, so the list can be shorter than the
								// array.
								JSONObject myObject = _PAYTXANS.getJSONObject(inx);
								if (myObject != null) {
									post_list.add(myObject);
								}
							}
						}

						// A missing or empty paging field becomes 0. All four are set only on
						// success, so after a server error they keep whatever ResetGlobals left.
						GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
						GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
						GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
						GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
					}

					// Runs for both success and server-error replies, but not when the request
					// returned null or an exception was thrown.
					GLOBAL_SESSION.connection.SetGlobals(result);
				} else {
					GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					// Reports the host URL only, not the /V1/Shop2Shop/ path that was actually
					// called.
					GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(Url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
				}
			}
			else {
				GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
				GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
			}
		}
		catch(Exception ex) {
			// Only this branch logs. Each Search method also appends the exception text, which may
			// be null for some exceptions, to ErrorMessage.
			Log.e("WEBUTIL", "error", ex);
			GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}

		return post_list;
	}

	/**
	 * Same request and error handling as SearchRabbitPayTxan, with action GET-WEBHOOKS and no
	 * shopcode or AP range.
	 */
	public static List<JSONObject> SearchRabbitWebhooks(String keyword, int page, int pageMax, boolean pagination, boolean mem_reset)
	{
		List<JSONObject> post_list = new ArrayList<>();
		GLOBAL_SESSION.connection.ResetGlobals();

		String Url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

		try
		{
			if(!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
				String ActionUrl = Url + "/V1/Shop2Shop/";

				ListMultimap<String, String> post_params = ArrayListMultimap.create();
				post_params.put("action", "GET-WEBHOOKS");
				post_params.put("keyword", keyword);
				post_params.put("page", String.valueOf(page));
				post_params.put("pagemax", String.valueOf(pageMax));
				post_params.put("pagination", pagination ? "Y" : "N");
				if(mem_reset)
					post_params.put("mem-reset", "Y");

				post_params.put("module", GLOBAL_SESSION.CURRENT_MODULE);

				post_params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

				post_params = GLOBAL_SESSION.connection.AddGlobalParams(post_params, true);

				JSONObject post_obj = GLOBAL_SESSION.connection.getMainPostObject();

				JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(ActionUrl, post_params, post_obj.toString());
				if (result != null) {
					if (!result.getString("CODE").equalsIgnoreCase("0")) {
						if (!result.getString("MESSAGE").isEmpty()) {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						} else {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					} else {
						if (result.get("RESULT") instanceof JSONArray) {
							JSONArray _WEBHOOKS = result.getJSONArray("RESULT");

							for (int inx = 0; inx < _WEBHOOKS.length(); inx++) {
								JSONObject myObject = _WEBHOOKS.getJSONObject(inx);
								if (myObject != null) {
									post_list.add(myObject);
								}
							}
						}

						GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
						GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
						GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
						GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
					}

					GLOBAL_SESSION.connection.SetGlobals(result);
				} else {
					GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(Url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
				}
			}
			else {
				GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
				GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
			}
		}
		catch(Exception ex) {
			Log.e("WEBUTIL", "error", ex);
			GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}

		return post_list;
	}

	/**
	 * Same request and error handling as SearchRabbitWebhooks, with action GET-QUEUE-MASTER.
	 */
	public static List<JSONObject> SearchRabbitQueue(String keyword, int page, int pageMax, boolean pagination, boolean mem_reset)
	{
		List<JSONObject> post_list = new ArrayList<>();
		GLOBAL_SESSION.connection.ResetGlobals();

		String Url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

		try
		{
			if(!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
				String ActionUrl = Url + "/V1/Shop2Shop/";

				ListMultimap<String, String> post_params = ArrayListMultimap.create();
				post_params.put("action", "GET-QUEUE-MASTER");
				post_params.put("keyword", keyword);
				post_params.put("page", String.valueOf(page));
				post_params.put("pagemax", String.valueOf(pageMax));
				post_params.put("pagination", pagination ? "Y" : "N");
				if(mem_reset)
					post_params.put("mem-reset", "Y");

				post_params.put("module", GLOBAL_SESSION.CURRENT_MODULE);

				post_params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

				post_params = GLOBAL_SESSION.connection.AddGlobalParams(post_params, true);

				JSONObject post_obj = GLOBAL_SESSION.connection.getMainPostObject();

				JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(ActionUrl, post_params, post_obj.toString());
				if (result != null) {
					if (!result.getString("CODE").equalsIgnoreCase("0")) {
						if (!result.getString("MESSAGE").isEmpty()) {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						} else {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					} else {
						if (result.get("RESULT") instanceof JSONArray) {
							JSONArray _QUEUES = result.getJSONArray("RESULT");

							for (int inx = 0; inx < _QUEUES.length(); inx++) {
								JSONObject myObject = _QUEUES.getJSONObject(inx);
								if (myObject != null) {
									post_list.add(myObject);
								}
							}
						}

						GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
						GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
						GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
						GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
					}

					GLOBAL_SESSION.connection.SetGlobals(result);
				} else {
					GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(Url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
				}
			}
			else {
				GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
				GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
			}
		}
		catch(Exception ex) {
			Log.e("WEBUTIL", "error", ex);
			GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}

		return post_list;
	}

	/**
	 * Posts an error-code definition to PUT-APPSTORE. Unlike the Search methods, it reports the
	 * outcome through the returned array and leaves connection.ErrorMessage untouched.
	 */
	public static SparseArray<String> SaveErrorCode(String code, String title_en, String solution_en)
	{
		// Keys: 0 = code, 1 = message, 2 = debug data
		SparseArray<String> resultCodes = new SparseArray<String>();
		// Every later branch overwrites keys 0 and 1. Key 2 is overwritten on failure paths only,
		// so on success it keeps this empty string.
		resultCodes.put(0, "X-000"); resultCodes.put(1, "Failed To Connect"); resultCodes.put(2, ""); //Init with X-000 Failed To Connect
		GLOBAL_SESSION.connection.ResetGlobals();

		String Url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

		try
		{
			if(!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
				String ActionUrl = Url + "/V1/PUT-APPSTORE/";

				ListMultimap<String, String> post_params = ArrayListMultimap.create();
				post_params.put("action", "SAVE_ERRORCODE");
				post_params.put("code", code);
				post_params.put("title", title_en);
				post_params.put("solution", solution_en);

				post_params.put("module", GLOBAL_SESSION.CURRENT_MODULE);

				post_params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

				post_params = GLOBAL_SESSION.connection.AddGlobalParams(post_params, true);

				JSONObject post_obj = GLOBAL_SESSION.connection.getMainPostObject();

				JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(ActionUrl, post_params, post_obj.toString());
				if(result != null) {
					// A reply missing CODE or MESSAGE throws here and is reported as X-0013.
					if (!result.getString("CODE").equalsIgnoreCase("0")) {
						if (!result.getString("MESSAGE").isEmpty()) {
							resultCodes.put(0, Utils.JSON_String(result, "CODE"));
							resultCodes.put(1, Utils.JSON_String(result, "MESSAGE"));
							resultCodes.put(2, "");
						} else {
							resultCodes.put(0, Utils.JSON_String(result, "CODE"));
							resultCodes.put(1, "[CLOUD] Failed To Get Message!!");
							resultCodes.put(2, "");
						}
					} else {
						// On success the server's CODE and MESSAGE are passed through as they are.
						// JSON_String is used instead of getString, so these reads do not throw on
						// absent keys.
						resultCodes.put(0, Utils.JSON_String(result, "CODE"));
						resultCodes.put(1, Utils.JSON_String(result, "MESSAGE"));
					}
				}
				else {
					resultCodes.put(0, "X-NULL");
					// Shows the host plus "/V1", not the full PUT-APPSTORE path.
					resultCodes.put(1, "Sorry, Failed To Get Result From Server(" + Url + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
					resultCodes.put(2, "");
				}
			}
			else {
				resultCodes.put(0, "X-APP");
				resultCodes.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
				resultCodes.put(2, "");
			}
		}
		catch(Exception ex) {
			resultCodes.put(0, "X-0013");
			// getMessage() can return null, so key 1 may hold null. No log is written here, unlike
			// the Search methods.
			resultCodes.put(1, ex.getMessage());
			resultCodes.put(2, "");
		}

		return resultCodes;
	}

	/**
	 * Posts one CustomerMst to PUT-APPSTORE as SAVE_CLIENT. It returns the same 0/1/2 array as
	 * SaveErrorCode, with the same branch rules. A null record throws inside the try and comes
	 * back as X-0013.
	 */
	public static SparseArray<String> SaveClient(CustomerMst record)
	{
		// Keys: 0 = code, 1 = message, 2 = debug data
		SparseArray<String> SaveResult = new SparseArray<String>();
		SaveResult.put(0, "X-000"); SaveResult.put(1, "Failed To Connect"); SaveResult.put(2, ""); //Init with X-000 Failed To Connect
		GLOBAL_SESSION.connection.ResetGlobals();

		String Url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

		try
		{
			if(!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
				String ActionUrl = Url + "/V1/PUT-APPSTORE/";

				ListMultimap<String, String> post_params = ArrayListMultimap.create();
				post_params.put("action", "SAVE_CLIENT");
				// CustID is sent as text. The other fields are put as they are, so their values
				// reach AddGlobalParams unchanged.
				post_params.put("customerid", String.valueOf(record.CustID));
				post_params.put("name", record.Name);
				post_params.put("debaccount", record.DEBAccount);
				post_params.put("status", record.Status);
				post_params.put("debitorder", record.DebitOrder);
				post_params.put("billable", record.Billable);

				post_params.put("module", GLOBAL_SESSION.CURRENT_MODULE);

				post_params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

				post_params = GLOBAL_SESSION.connection.AddGlobalParams(post_params, true);

				JSONObject post_obj = GLOBAL_SESSION.connection.getMainPostObject();

				JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(ActionUrl, post_params, post_obj.toString());
				if(result != null) {
					if (!result.getString("CODE").equalsIgnoreCase("0")) {
						if (!result.getString("MESSAGE").isEmpty()) {
							SaveResult.put(0, Utils.JSON_String(result, "CODE"));
							SaveResult.put(1, Utils.JSON_String(result, "MESSAGE"));
							SaveResult.put(2, "");
						} else {
							SaveResult.put(0, Utils.JSON_String(result, "CODE"));
							SaveResult.put(1, "[CLOUD] Failed To Get Message!!");
							SaveResult.put(2, "");
						}
					} else {
						SaveResult.put(0, Utils.JSON_String(result, "CODE"));
						SaveResult.put(1, Utils.JSON_String(result, "MESSAGE"));
					}
				}
				else {
					SaveResult.put(0, "X-NULL");
					SaveResult.put(1, "Sorry, Failed To Get Result From Server(" + Url + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
					SaveResult.put(2, "");
				}
			}
			else {
				SaveResult.put(0, "X-APP");
				SaveResult.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
				SaveResult.put(2, "");
			}
		}
		catch(Exception ex) {
			SaveResult.put(0, "X-0013");
			SaveResult.put(1, ex.getMessage());
			SaveResult.put(2, "");
		}

		return SaveResult;
	}
}
