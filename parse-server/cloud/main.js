// Cloud code of the app's Parse server.
const DRIVER_CANCELED = 'raceDriverCanceled';

Parse.Cloud.beforeSave('Ride', (request) => {
  const ride = request.object;
  const original = request.original;
  // A ride marked with failCode refuses every later save with that code (the server's error
  // answers, such as 267, 270 and 271, on demand).
  const failCode = original && original.get('failCode');
  if (failCode) {
    throw new Parse.Error(failCode, 'ride ' + ride.id + ' refused with ' + failCode);
  }
  // A ride the driver canceled keeps that status whatever the passenger saves after it.
  const status = original && original.get('status');
  if (status && status.id === DRIVER_CANCELED && ride.dirty('status')) {
    ride.set('status', status);
  }
});
