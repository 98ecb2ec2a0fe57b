{"responseCode":{}}
