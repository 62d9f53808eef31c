/*
 * Converts a Gson JSON object holding a candlestick message into a CandlestickEvent, copying the
 * top-level fields first and then the fields of the nested "k" object.
 */
package com.ralnetix.coinmaster.controller.websocket.event;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CandlestickEventDeserializer implements JsonDeserializer<CandlestickEvent> {

  @Override
  public CandlestickEvent deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) throws JsonParseException {
    // Each key is read with get(...).getAs...; a missing key makes get return null, so the call
    // throws NullPointerException instead of leaving a default.
    final CandlestickEvent evt = new CandlestickEvent();
    final JsonObject prop = json.getAsJsonObject();
    evt.setEventType(prop.get("e").getAsString());
    evt.setEventTime(prop.get("E").getAsLong());
    evt.setSymbol(prop.get("s").getAsString());

    // If "k" is absent, getAsJsonObject returns null and the next line throws.
    final JsonObject tick = prop.getAsJsonObject("k");
    evt.setOpenTime(tick.get("t").getAsLong());
    evt.setCloseTime(tick.get("T").getAsLong());
    evt.setIntervalId(tick.get("i").getAsString());
    evt.setFirstTradeId(tick.get("f").getAsLong());
    evt.setLastTradeId(tick.get("L").getAsLong());
    // Prices and volumes are copied as strings, not parsed, so their decimal text reaches the
    // event unchanged.
    evt.setOpen(tick.get("o").getAsString());
    evt.setClose(tick.get("c").getAsString());
    evt.setHigh(tick.get("h").getAsString());
    evt.setLow(tick.get("l").getAsString());
    evt.setVolume(tick.get("v").getAsString());
    evt.setNumberOfTrades(tick.get("n").getAsLong());
    evt.setBarFinal(tick.get("x").getAsBoolean());
    evt.setQuoteAssetVolume(tick.get("q").getAsString());
    evt.setTakerBuyBaseAssetVolume(tick.get("V").getAsString());
    evt.setTakerBuyQuoteAssetVolume(tick.get("Q").getAsString());
    return evt;
  }
}
