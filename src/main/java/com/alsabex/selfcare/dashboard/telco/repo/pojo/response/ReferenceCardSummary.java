package com.alsabex.selfcare.dashboard.telco.repo.pojo.response;

import java.io.Serializable;

/**
 * The "summary" object of the dashboard's reference card. Nothing reads its fields; it is kept so
 * that ReferenceCard parses and prints it.
 */
public class ReferenceCardSummary implements Serializable {
}
