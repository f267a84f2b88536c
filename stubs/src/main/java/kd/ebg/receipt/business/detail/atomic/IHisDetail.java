// Stand-in for the EBG platform's IHisDetail.
package kd.ebg.receipt.business.detail.atomic;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.receipt.common.model.DetailInfo;

public interface IHisDetail {

    List<DetailInfo> queryTransDetail(String accNo, LocalDate startDate, LocalDate endDate);
}
