/*
 * Maps a user record between its fields and an org.json JSONObject whose key names match the field
 * names exactly. fromJson copies values from a JSONObject into the public fields, and toJson
 * builds a new JSONObject from whichever fields are non-null. toString simply renders toJson, so
 * its output follows the same rules. Every field except is_new is held as a String. Instances are
 * plain mutable holders with no synchronisation.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTable {

	/**
	 * Every field from here down to lang is a String whatever its JSON type, because fromJson
	 * reads each through optString; a numeric score of 12 in the input arrives here as "12".
	 */
	public String            id;                // 用户ID
	public String            username;          // 用户名
	public String            openid;            // 微信唯一标识
	public String            password;          // 登录密码

	public String            img;
	public String            email;             // 电子邮箱
	public String            tele;              // 手机号码
	public String            weixin;            // 微信号
	public String            token;
	public String            score;             // 积分
	public String            score_hand;        // 手工积分
	public String            score_invite;      // 邀请积分
	public String            sign_score;        // 签到积分
	public String            salary_score;      // 报酬积分
	public String            code_score;        // 邀请码积分
	public String            invite_uid;        // 邀请Id
	public String            invite_u1;         // 邀请人
	public String            invite_u2;         // 邀请人
	public String            invite_u3;         // 邀请人

	public String            chapters;          // 学习了的小节

	public String            sex;               // 性别
	public String            abst;              // 摘要
	public String            birthday;          // 出生年月日
	public String            status;            // 状态
	public String            is_qq_bind;        // 是否绑定qq
															
	public String            is_weibo_bind;     // 是否绑定微博

	public String            is_weixin_bind;    // 是否绑定微信

	public String            is_facebook_bind;  // 是否绑定facebook
	public String            adv_id;            // 推广ID
	public String            adv_name;          // 推广人
	public String            is_auth;           // 是否已认证
	public String            is_pays;           // 是否充值
	public String            level_id;          //用户级别id
	public String            level;             //用户级别
	public String            area;              //区域
	public String            province;          //省
	public String            city;              //市
	public String            address;           //详细地址
	public String            area_id;           //区域id
	public String            province_id;       //省id
	public String            city_id;           //市id

	/**
	 * The fields from reg_os to lang have no comment of their own; each maps to the JSON key of
	 * the same name in both fromJson and toJson.
	 */
	public String            reg_os;
	public String            reg_ip;
	public String            reg_time;
	public String            last_ip;
	public String            last_os;
	public String            last_time;
	public String            signs;
	public String            msg_sys;
	public String            imei;
	public String            reg_type;          //注册类型
	public String            lang;

	/**
	 * Unlike the String fields, this one has no null state: it starts false and fromJson always
	 * overwrites it, even when the key is absent.
	 */
	public boolean           is_new=false;

	/**
	 * All String fields start null, so toJson on a fresh instance yields only {"is_new":false}.
	 */
	public UserTable() {
	}

	/**
	 * Fills the fields through fromJson and ignores its return value; a null argument leaves the
	 * instance in its default state instead of failing.
	 */
	public UserTable(JSONObject jsonObject) {
		fromJson(jsonObject);
	}

	/**
	 * Overwrites this instance's fields in place and returns this, so calls can be chained or used
	 * on an existing object; for a null argument it returns null and changes nothing.
	 */
	public UserTable fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}

		// optString returns an empty string for an absent key, so this check passes for every key,
		// and each listed field ends up non-null. A missing "email" sets email to "" rather than
		// keeping its earlier value, and toJson will then write "email":"".
		if (jsonObject.optString("abst") != null) {
			abst = jsonObject.optString("abst");
		}
		if (jsonObject.optString("address") != null) {
			address = jsonObject.optString("address");
		}
		if (jsonObject.optString("adv_id") != null) {
			adv_id = jsonObject.optString("adv_id");
		}
		if (jsonObject.optString("adv_name") != null) {
			adv_name = jsonObject.optString("adv_name");
		}
		if (jsonObject.optString("area") != null) {
			area = jsonObject.optString("area");
		}
		if (jsonObject.optString("area_id") != null) {
			area_id = jsonObject.optString("area_id");
		}
		if (jsonObject.optString("birthday") != null) {
			birthday = jsonObject.optString("birthday");
		}
		if (jsonObject.optString("chapters") != null) {
			chapters = jsonObject.optString("chapters");
		}
		if (jsonObject.optString("city") != null) {
			city = jsonObject.optString("city");
		}
		if (jsonObject.optString("city_id") != null) {
			city_id = jsonObject.optString("city_id");
		}
		if (jsonObject.optString("email") != null) {
			email = jsonObject.optString("email");
		}
		// The id is read as text like the other fields, so a numeric id 42 becomes "42".
		if (jsonObject.optString("id") != null) {
			id = jsonObject.optString("id");
		}
		if (jsonObject.optString("imei") != null) {
			imei = jsonObject.optString("imei");
		}
		if (jsonObject.optString("img") != null) {
			img = jsonObject.optString("img");
		}
		if (jsonObject.optString("invite_u1") != null) {
			invite_u1 = jsonObject.optString("invite_u1");
		}
		if (jsonObject.optString("invite_u2") != null) {
			invite_u2 = jsonObject.optString("invite_u2");
		}
		if (jsonObject.optString("invite_u3") != null) {
			invite_u3 = jsonObject.optString("invite_u3");
		}
		if (jsonObject.optString("invite_uid") != null) {
			invite_uid = jsonObject.optString("invite_uid");
		}
		if (jsonObject.optString("is_auth") != null) {
			is_auth = jsonObject.optString("is_auth");
		}
		if (jsonObject.optString("is_facebook_bind") != null) {
			is_facebook_bind = jsonObject.optString("is_facebook_bind");
		}
		if (jsonObject.optString("is_pays") != null) {
			is_pays = jsonObject.optString("is_pays");
		}
		if (jsonObject.optString("is_qq_bind") != null) {
			is_qq_bind = jsonObject.optString("is_qq_bind");
		}
		if (jsonObject.optString("is_weibo_bind") != null) {
			is_weibo_bind = jsonObject.optString("is_weibo_bind");
		}
		if (jsonObject.optString("is_weixin_bind") != null) {
			is_weixin_bind = jsonObject.optString("is_weixin_bind");
		}
		if (jsonObject.optString("lang") != null) {
			lang = jsonObject.optString("lang");
		}
		if (jsonObject.optString("last_ip") != null) {
			last_ip = jsonObject.optString("last_ip");
		}
		if (jsonObject.optString("last_os") != null) {
			last_os = jsonObject.optString("last_os");
		}
		if (jsonObject.optString("last_time") != null) {
			last_time = jsonObject.optString("last_time");
		}

		if (jsonObject.optString("level_id") != null) {
			level_id = jsonObject.optString("level_id");
		}
		if (jsonObject.optString("level") != null) {
			level = jsonObject.optString("level");
		}
		if (jsonObject.optString("msg_sys") != null) {
			msg_sys = jsonObject.optString("msg_sys");
		}
		if (jsonObject.optString("openid") != null) {
			openid = jsonObject.optString("openid");
		}
		if (jsonObject.optString("password") != null) {
			password = jsonObject.optString("password");
		}
		if (jsonObject.optString("province") != null) {
			province = jsonObject.optString("province");
		}
		if (jsonObject.optString("province_id") != null) {
			province_id = jsonObject.optString("province_id");
		}
		if (jsonObject.optString("reg_ip") != null) {
			reg_ip = jsonObject.optString("reg_ip");
		}
		if (jsonObject.optString("reg_os") != null) {
			reg_os = jsonObject.optString("reg_os");
		}
		if (jsonObject.optString("reg_time") != null) {
			reg_time = jsonObject.optString("reg_time");
		}
		if (jsonObject.optString("reg_type") != null) {
			reg_type = jsonObject.optString("reg_type");
		}
		if (jsonObject.optString("score") != null) {
			score = jsonObject.optString("score");
		}
		if (jsonObject.optString("sign_score") != null) {
			sign_score = jsonObject.optString("sign_score");
		}
		if (jsonObject.optString("salary_score") != null) {
			salary_score = jsonObject.optString("salary_score");
		}
		if (jsonObject.optString("code_score") != null) {
			code_score = jsonObject.optString("code_score");
		}
		if (jsonObject.optString("score_hand") != null) {
			score_hand = jsonObject.optString("score_hand");
		}
		if (jsonObject.optString("score_invite") != null) {
			score_invite = jsonObject.optString("score_invite");
		}
		if (jsonObject.optString("sex") != null) {
			sex = jsonObject.optString("sex");
		}
		if (jsonObject.optString("signs") != null) {
			signs = jsonObject.optString("signs");
		}
		if (jsonObject.optString("status") != null) {
			status = jsonObject.optString("status");
		}
		if (jsonObject.optString("tele") != null) {
			tele = jsonObject.optString("tele");
		}
		if (jsonObject.optString("token") != null) {
			token = jsonObject.optString("token");
		}
		if (jsonObject.optString("username") != null) {
			username = jsonObject.optString("username");
		}
		if (jsonObject.optString("weixin") != null) {
			weixin = jsonObject.optString("weixin");
		}
		// optBoolean gives false when the key is missing or cannot be read as a boolean. It also
		// accepts the strings "true" and "false", so {"is_new":"true"} sets it to true.
		is_new=jsonObject.optBoolean("is_new"); 

		// Returning this, rather than a new object, lets the constructor and callers share the
		// same filling logic.
		return this;
	}

	/**
	 * Builds a new JSONObject each call, so changing the result does not touch this instance. Null
	 * fields are left out entirely rather than written as JSON null.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();

		// put can throw the checked JSONException, which is why every write sits inside this
		// block.
		try {
			// 类内参数
			if (abst != null) {
				// The keys written here are the same names fromJson reads, so toJson followed by
				// fromJson restores the same String values. Fields that were null come back as ""
				// after that round trip.
				jsonObject.put("abst", abst);
			}
			if (address != null) {
				jsonObject.put("address", address);
			}
			if (adv_id != null) {
				jsonObject.put("adv_id", adv_id);
			}
			if (adv_name != null) {
				jsonObject.put("adv_name", adv_name);
			}
			if (area != null) {
				jsonObject.put("area", area);
			}
			if (area_id != null) {
				jsonObject.put("area_id", area_id);
			}
			if (birthday != null) {
				jsonObject.put("birthday", birthday);
			}
			if (chapters != null) {
				jsonObject.put("chapters", chapters);
			}
			if (city != null) {
				jsonObject.put("city", city);
			}
			if (city_id != null) {
				jsonObject.put("city_id", city_id);
			}
			if (email != null) {
				jsonObject.put("email", email);
			}
			if (id != null) {
				jsonObject.put("id", id);
			}
			if (imei != null) {
				jsonObject.put("imei", imei);
			}
			if (img != null) {
				jsonObject.put("img", img);
			}
			if (invite_u1 != null) {
				jsonObject.put("invite_u1", invite_u1);
			}
			if (invite_u2 != null) {
				jsonObject.put("invite_u2", invite_u2);
			}
			if (invite_u3 != null) {
				jsonObject.put("invite_u3", invite_u3);
			}
			if (invite_uid != null) {
				jsonObject.put("invite_uid", invite_uid);
			}
			if (is_auth != null) {
				jsonObject.put("is_auth", is_auth);
			}
			if (is_facebook_bind != null) {
				jsonObject.put("is_facebook_bind", is_facebook_bind);
			}
			if (is_pays != null) {
				jsonObject.put("is_pays", is_pays);
			}
			if (is_qq_bind != null) {
				jsonObject.put("is_qq_bind", is_qq_bind);
			}
			if (is_weibo_bind != null) {
				jsonObject.put("is_weibo_bind", is_weibo_bind);
			}
			if (is_weixin_bind != null) {
				jsonObject.put("is_weixin_bind", is_weixin_bind);
			}
			if (lang != null) {
				jsonObject.put("lang", lang);
			}
			if (last_ip != null) {
				jsonObject.put("last_ip", last_ip);
			}
			if (last_os != null) {
				jsonObject.put("last_os", last_os);
			}
			if (last_time != null) {
				jsonObject.put("last_time", last_time);
			}
			if (level_id != null) {
				jsonObject.put("level_id", level_id);
			}
			if (level != null) {
				jsonObject.put("level", level);
			}
			if (msg_sys != null) {
				jsonObject.put("msg_sys", msg_sys);
			}
			if (openid != null) {
				jsonObject.put("openid", openid);
			}
			// Like the others, password is written whenever it is non-null, so toJson and toString
			// include it once it is set.
			if (password != null) {
				jsonObject.put("password", password);
			}
			if (province != null) {
				jsonObject.put("province", province);
			}
			if (province_id != null) {
				jsonObject.put("province_id", province_id);
			}
			if (reg_ip != null) {
				jsonObject.put("reg_ip", reg_ip);
			}
			if (reg_os != null) {
				jsonObject.put("reg_os", reg_os);
			}
			if (reg_time != null) {
				jsonObject.put("reg_time", reg_time);
			}
			if (reg_type != null) {
				jsonObject.put("reg_type", reg_type);
			}
			if (score != null) {
				jsonObject.put("score", score);
			}
			if (sign_score != null) {
				jsonObject.put("sign_score", sign_score);
			}
			if (code_score != null) {
				jsonObject.put("code_score", code_score);
			}
			if (salary_score != null) {
				jsonObject.put("salary_score", salary_score);
			}
			if (score_hand != null) {
				jsonObject.put("score_hand", score_hand);
			}
			if (score_invite != null) {
				jsonObject.put("score_invite", score_invite);
			}
			if (sex != null) {
				jsonObject.put("sex", sex);
			}
			if (signs != null) {
				jsonObject.put("signs", signs);
			}
			if (status != null) {
				jsonObject.put("status", status);
			}

			if (tele != null) {
				jsonObject.put("tele", tele);
			}
			if (token != null) {
				jsonObject.put("token", token);
			}
			if (username != null) {
				jsonObject.put("username", username);
			}
			if (weixin != null) {
				jsonObject.put("weixin", weixin);
			}
			// Written without a null check because a boolean always has a value; this key is
			// present in every result.
			jsonObject.put("is_new", is_new);

		} catch (JSONException e) {
			// The exception is printed and not rethrown, so a caller receives whatever keys were
			// added before the failure.
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String toString() {
		// Returns the compact JSON text of toJson, so it shows every non-null field, token and
		// password included.
		return toJson().toString();
	}
}
