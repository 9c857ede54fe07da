package com.fenberix.changke.network.http.mv.model;

import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import java.util.List;

/**
 * MV列表 (the mvs key of a /mv/queryMVs reply).
 */
public class QueryMVInfoResult {

    private List<QueryMVInfo> mvs;

    public List<QueryMVInfo> getMvs() {
        return mvs;
    }
}
