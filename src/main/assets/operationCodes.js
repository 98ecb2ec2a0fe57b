{"operationCode":{},"operationType":{},"action":{}}
