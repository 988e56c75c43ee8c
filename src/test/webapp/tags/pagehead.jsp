<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<xdq:pageHead/><xdq:pageHead/>
