package com.fenberix.changke.network.http.user;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.currency.model.QueryUserCurrency;

import java.util.List;

/**
 * Balance response. result starts as ResultCode.SUCCESS.
 */
public class QueryUserCurrencysResp {
	
	/**返回码*/
	private Long result = ResultCode.SUCCESS;
	
	/**返回消息*/
	private String msg;
	
	/**查询到的余额集合*/
	private List<QueryUserCurrency> queryUserCurrencys;

	/**
	 * @return the result
	 */
	public Long getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(Long result) {
		this.result = result;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @return the queryUserCurrencys
	 */
	public List<QueryUserCurrency> getQueryUserCurrencys() {
		return queryUserCurrencys;
	}

	/**
	 * @param queryUserCurrencys the queryUserCurrencys to set
	 */
	public void setQueryUserCurrencys(List<QueryUserCurrency> queryUserCurrencys) {
		this.queryUserCurrencys = queryUserCurrencys;
	}
	
	@Override
    public String toString() {
        StringBuffer sb = new StringBuffer("QueryUserCurrencysResp:{");
        sb.append("result:").append(result);
        sb.append("|msg:").append(msg);
        // The label here is userCurrencys, which differs from the field name.
        sb.append("|userCurrencys:").append(queryUserCurrencys);
		sb.append("}");
		return sb.toString();
	}

    /**获取余额
     * @param currencyType 余额类型
     * @return 余额
     */
    public Long getPrice(String currencyType)
    {
        // A null or empty list falls through to the 0 below.
        if(queryUserCurrencys != null && queryUserCurrencys.size() > 0)
        {
            for (QueryUserCurrency queryUserCurrency : queryUserCurrencys)
            {
                // equals is called on each entry's type, so entries need a non-null currencyType;
                // a null argument matches nothing.
                if(queryUserCurrency.getCurrencyType().equals(currencyType))
                {
                    // When types repeat, the first matching entry wins.
                    return queryUserCurrency.getBalance();
                    
                }
            }
        }
        
        // A missing currency type reads as a balance of 0, the same as a real zero balance.
        return 0L;
    }
	
	

}
