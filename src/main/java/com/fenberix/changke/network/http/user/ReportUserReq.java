package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：用户举报
 */
public class ReportUserReq extends HttpBaseReq {

	/** 被举报的用户yunvaId */
	private Long reportedFenberixId;

	/** 举报类型 */
	private String reportType;

	/**
	 * The inherited fenberixId is the reporting user and reportedFenberixId is the one reported, so both
	 * ids appear in this output.
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("ReportUserReq:{");
		out.append("fenberixId:").append(fenberixId);
		out.append("|token:").append(token);
		out.append("|reportedFenberixId:").append(reportedFenberixId);
		out.append("|reportType:").append(reportType);
		out.append("}");
		return out.toString();
	}

	public Long getReportedFenberixId() {
		return reportedFenberixId;
	}

	public void setReportedFenberixId(Long reportedFenberixId) {
		this.reportedFenberixId = reportedFenberixId;
	}

	public String getReportType() {
		return reportType;
	}

	/**
	 * reportType is a free string, and any value passes here unchecked.
	 */
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

}
