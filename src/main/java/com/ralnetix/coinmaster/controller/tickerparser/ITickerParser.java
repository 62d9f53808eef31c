package com.ralnetix.coinmaster.controller.tickerparser;

import com.ralnetix.coinmaster.model.chart.TickerData;

/**
 * 마켓에서 받은 응답을 가공하기 위한 인터페이스 <br/>
 * public TickerData makeTickerData(String currency, String response)
 */
public interface ITickerParser {
    /**
     * @param currency 원화, 달러 등
     * @param response 응답
     * @return 차트에 보여줄 기본 데이터 반환.
     */
    TickerData makeTickerData(String currency, String response);

}
