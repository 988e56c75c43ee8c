<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<xdq:currentPosition nav="${param.nav}"/>
