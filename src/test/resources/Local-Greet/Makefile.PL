use ExtUtils::MakeMaker;
WriteMakefile(NAME => 'Local::Greet', VERSION_FROM => 'lib/Local/Greet.pm');
