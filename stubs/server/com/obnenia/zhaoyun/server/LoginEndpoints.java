/*
 * The stand-in server's log-in, SMS code and password endpoints (see StandInServer).
 */
package com.obnenia.zhaoyun.server;

import com.obnenia.zhaoyun.server.StandInServer.Failure;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class LoginEndpoints {

    static void register(StandInServer server) {
        State state = server.state;

        // The register agreement (Constants.registerProtocolUrl, pointed here with its query kept).
        server.page("/regProtocol", form -> "<html><head><meta charset=\"utf-8\"><title>注册协议</title></head><body>"
                + "<h3>用户平台注册协议</h3><p>用户以本人手机号注册，验证码登录或设置密码登录；出借、借款与资金往来"
                + "均经银行存管账户办理。用户应妥善保管账号与密码，因泄露造成的损失由用户承担。</p></body></html>");

        server.on("/api/noauth/send_verify_code", call -> {
            String mobile = call.require("mobile");
            String code = String.format("%06d", state.random.nextInt(1000000));
            state.codes.put(mobile, code);
            // No text message can be sent from here: the answer, which the app shows, holds it.
            return "验证码已发送：" + code;
        });

        server.on("/api/noauth/login_by_code", call -> {
            String mobile = call.require("mobile");
            takeCode(state, mobile, call.require("code"));
            State.User user = state.user(mobile);
            call.startSession(user, server);
            return loginData(user);
        });

        server.on("/api/noauth/login_by_password", call -> {
            String mobile = call.require("mobile");
            State.User user = state.users.get(mobile);
            if (user == null || user.password == null || !user.password.equals(call.require("password"))) {
                throw new Failure("手机号或密码错误");
            }
            call.startSession(user, server);
            return loginData(user);
        });

        server.on("/api/check_verify_code", call -> {
            String mobile = call.require("mobile");
            if (!mobile.equals(call.user.mobile)) {
                throw new Failure("手机号与当前账号不符");
            }
            takeCode(state, mobile, call.require("code"));
            String token = UUID.randomUUID().toString();
            state.authTokens.put(token, mobile);
            Map<String, String> data = new HashMap<>();
            data.put("authToken", token);
            return data;
        });

        server.on("/api/change_password", call -> {
            String mobile = state.authTokens.remove(call.require("authToken"));
            if (mobile == null || !mobile.equals(call.user.mobile)) {
                throw new Failure("验证已失效，请重新获取验证码");
            }
            call.user.password = call.require("password");
            return "密码修改成功";
        });

        server.on("/api/logout", call -> {
            server.sessions.remove(call.sessionId());
            return "退出成功";
        });
    }

    /** Accepts the code last sent to this mobile, once. */
    private static void takeCode(State state, String mobile, String code) throws Failure {
        if (!code.equals(state.codes.get(mobile))) {
            throw new Failure("验证码错误");
        }
        state.codes.remove(mobile);
    }

    private static Map<String, String> loginData(State.User user) {
        Map<String, String> data = new HashMap<>();
        data.put("realVerifyStatus", user.realName == null ? "0" : "1");
        data.put("emailBindingStatus", "0");
        data.put("cardBindingStatus", user.realName == null ? "0" : "1");
        return data;
    }
}
