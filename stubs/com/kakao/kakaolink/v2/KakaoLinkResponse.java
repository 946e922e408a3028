/* Stand-in for the Kakao Link SDK, which no registry here serves: templates keep their texts and KakaoLinkService hands them to the system share sheet. */
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
