/*
 * Declares four asynchronous query operations, each mapping a request DTO to a CompletionStage of
 * a list of results; their signatures match the like-named methods of QueryRestService.
 */
package draberen.client;

import com.google.inject.ImplementedBy;

import java.util.List;
import java.util.concurrent.CompletionStage;

import draberen.dtos.query_request.RunningDaysRequestDTOs;
import draberen.dtos.query_request.StyleRunningDayRequestDTOs;
import draberen.dtos.query_request.WIPRemDefCtxRequestDTOs;
import draberen.dtos.query_response.RunningDaysResponseDTOs;
import draberen.dtos.query_response.StyleRunningDayResponseDTOs;
import draberen.dtos.query_response.WIPRemDefCtxResponseDTOs;

/**
 * Without an explicit module binding, Guice injects QueryServiceImpl wherever this interface is
 * requested.
 */
@ImplementedBy(QueryServiceImpl.class)
public interface QueryService {

    CompletionStage<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>> getWipClearRemDefCtx(WIPRemDefCtxRequestDTOs.WIPRemDefCtxRequest requestDTO);

    /**
     * Takes and returns exactly the same types as getWipClearRemDefCtx.
     */
    CompletionStage<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>> getWipUndoRemDefCtx(WIPRemDefCtxRequestDTOs.WIPRemDefCtxRequest requestDTO);

    CompletionStage<List<RunningDaysResponseDTOs.RunningDaysResponse>> getRunningDays(RunningDaysRequestDTOs.RunningDaysRequest requestDTO);

    CompletionStage<List<StyleRunningDayResponseDTOs.StyleRunningDayResponse>> getStyleRunningDay(StyleRunningDayRequestDTOs.StyleRunningDayRequest requestDTO);

}
